/*
 * Drag, pinch and rotate handling for an ImageView of FireTxtSetBGActivity. All gesture state
 * lives on the activity: matrix, savedMatrix, startPoint, midPoint, startDistance, startAngle and
 * touchValues. mode 0 is idle, 1 is a one-finger drag, and 2 is a two-finger scale and rotate.
 * Each move rebuilds matrix from savedMatrix plus the total change since the gesture began.
 */
package quavoza.fire.firetextphotocollage;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ImageTouchListener implements View.OnTouchListener {
	final FireTxtSetBGActivity activity;

	ImageTouchListener(FireTxtSetBGActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// The matrix is saved at touch-down so that each move applies the full offset from
			// startPoint once, instead of adding up small steps.
			activity.savedMatrix.set(activity.matrix);
			activity.startPoint.set(event.getX(), event.getY());
			activity.mode = 1;
			activity.touchValues = null;
			break;

		case MotionEvent.ACTION_MOVE:
			if(activity.mode == 1) {
				activity.matrix.set(activity.savedMatrix);
				activity.matrix.postTranslate(event.getX() -activity. startPoint.x,
						event.getY() - activity.startPoint.y);

			}
			else if(activity.mode == 2 && (event.getPointerCount()==2)) {

				float newDist = activity.distanceBetween(event);

				activity.matrix.set(activity.savedMatrix);
				// Example: fingers start 100 px apart and are now 150 px apart, giving a scale of
				// 1.5 about midPoint. Under 10 px no scale is applied.
				if(newDist > 10f) {
					float scale = (newDist / activity.startDistance);
					activity.matrix.postScale(scale,scale,activity.midPoint.x,activity.midPoint.y);
				}

				// touchValues is non-null only from a second-finger down until the next up. For
				// example, a start angle of 30 and a current angle of 45 rotate the image 15
				// degrees about the view centre.
				if(activity.touchValues != null) {

					activity.currentAngle = activity. angleBetween(event);
					float angleDiff = activity.currentAngle - activity.startAngle;
					activity.matrix.postRotate(angleDiff,
							view.getMeasuredWidth()/2, view.getMeasuredHeight()/2);
				}
			}

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			activity.mode = 0;
			activity.touchValues = null;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:


			activity.startDistance  = activity.distanceBetween(event);

			// If the two fingers are within 10 px, mode is left unchanged, so a drag in progress
			// continues. The start points and startAngle are still recorded below.
			if(activity.startDistance > 10f) {
				activity.savedMatrix.set(activity.matrix);
				activity.computeMidPoint(activity.midPoint,event);
				activity.mode = 2;
			}

			activity.touchValues = new float[4];
			activity.touchValues[0] = event.getX(0);
			activity.touchValues[1] = event.getX(1);
			activity.touchValues[2] = event.getY(0);
			activity.touchValues[3] = event.getY(1);

			activity.startAngle = activity.angleBetween(event);
			break;
		}

		// The image matrix is applied on every event, including down and up, where the matrix has
		// not changed.
		view.setImageMatrix(activity.matrix);



		return true;
	}// onTouch method's end
}
