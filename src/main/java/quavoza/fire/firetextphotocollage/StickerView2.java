/*
 * ImageView that composites a base image, an overlay frame and a mask, and lets the base image be
 * dragged, pinched and rotated beneath the overlay. setImages stores the bitmaps and returns one
 * composite. onTouch updates matrix for each gesture, redraws originalBitmap through matrix into
 * background, and shows a new composite. setImages must run before any touch, because onTouch
 * reads background, originalBitmap and overlay.
 */
package quavoza.fire.firetextphotocollage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class StickerView2 extends ImageView implements View.OnTouchListener {

	Bitmap mask;
	boolean hasMask;
	Bitmap originalBitmap;
	Bitmap overlay;
	Bitmap background;
	/**
	 * 0 is idle, 1 is a one-finger drag, and 2 is a two-finger scale and rotate.
	 */
	private int touchMode = 0;
	private float startAngle;

	/**
	 * Non-null only from a second-finger down until the next up. Rotation in onTouch runs only
	 * while it is set.
	 */
	float[] startPoints = null;
	float currentAngle= 0;
	/**
	 * Finger spacing at the second-finger down, used as the divisor for the pinch scale. It is
	 * used only after exceeding 10 px.
	 */
	float startDistance = 1.0f;

	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();


	int tapCount = 0;
	int moveCount = 0;
	int mode = 0;
	/**
	 * Total transform from originalBitmap to background. savedMatrix holds a copy taken when the
	 * gesture began.
	 */
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();

	public StickerView2(Context context, AttributeSet attrs) {
		super(context, attrs);

		touchMode = 0;
		startAngle = 0f;
		startPoint = new PointF();
		midPoint = new PointF();
		startDistance = 1f;
		currentAngle = 0;
		startPoints = null;
		setOnTouchListener(this);
	}

	/**
	 * Distance between pointers 0 and 1, so two pointers are required. For example, (0,0) and
	 * (30,40) give 50.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * The output has the overlay's size. DST_OUT keeps the background only where the overlay is
	 * transparent, scaling its alpha by one minus the overlay alpha, so opaque frame pixels cut
	 * holes in it.
	 */
	private Bitmap createOutputBitmap(){
		Bitmap result = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas resultCanvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		// The background must be drawn first so that the overlay's DST_OUT has a destination to
		// cut.
		resultCanvas.drawBitmap(background, 0, 0, null);
		resultCanvas.drawBitmap(overlay, 0, 0, paint);
		paint.setXfermode(null);
		if(hasMask)
			resultCanvas.drawBitmap(mask, 0, 0, null);
		return result;
	}

	/**
	 * Example: pointers at (10,20) and (30,60) give a midpoint of (20,40).
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * The angle of the vector from pointer 1 to pointer 0, in degrees from -180 to 180. For
	 * example, dx 10 and dy 10 give 45.
	 */
	private float angleOf(MotionEvent event) {
		double angle = Math.atan2((event.getY(0) - event.getY(1)), (event.getX(0) - event.getX(1)));
		angle = Math.toDegrees(angle);
		return (float)angle;
	}

	/**
	 * Always redraws from originalBitmap rather than from the last background, so repeated
	 * gestures do not compound or degrade. The size stays that of the first background.
	 */
	private void applyMatrix(){
		Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);	
		Canvas resultCanvas = new Canvas(result);

		resultCanvas.drawBitmap(originalBitmap, matrix, null);
		background = result;
	}

	/**
	 * background and originalBitmap start as the same bitmap, and applyMatrix later swaps in a new
	 * background. hasMask is set to true, so mk must not be null.
	 */
	public Bitmap setImages(Bitmap bg, Bitmap ol, Bitmap mk){
		background = bg;
		originalBitmap = bg;
		overlay = ol;
		mask = mk;
		hasMask = true;
		return createOutputBitmap();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			startPoints = null;
			break;

		case MotionEvent.ACTION_MOVE:
			if(touchMode == 1) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() -startPoint.x, event.getY() - startPoint.y);
			}
			else if(touchMode == 2 && (event.getPointerCount()==2)) {
				float newDist = spacing(event);
				matrix.set(savedMatrix);
				if(newDist > 10f) {
					// Example: fingers start 100 px apart and are now 150 px apart, giving a scale
					// of 1.5 about midPoint.
					float scale = (newDist / startDistance);
					matrix.postScale(scale,scale,midPoint.x,midPoint.y);
				}

				if(startPoints != null) {
					currentAngle = angleOf(event);
					float angleDiff = currentAngle - startAngle ;
					// The rotation pivots on the background's centre, not on the fingers. For
					// example, a start of 30 degrees and a current 45 turn the image 15 degrees.
					matrix.postRotate(angleDiff,background.getWidth()/2, background.getHeight()/2);
				}
			}

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			startPoints = null;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = spacing(event);


			// Under 10 px apart, touchMode stays as it was and the saved matrix is not reset, but
			// the angle data is still recorded.
			if(startDistance > 10f) {
				savedMatrix.set(matrix);
				midPoint(midPoint,event);
				touchMode = 2;
			}

			startPoints = new float[4];
			startPoints[0] = event.getX(0);
			startPoints[1] = event.getX(1);
			startPoints[2] = event.getY(0);
			startPoints[3] = event.getY(1);

			startAngle = angleOf(event);
			break;
		}

		// The background is recomputed and shown after every touch event, down and up included.
		applyMatrix();
		setImageBitmap(createOutputBitmap());
		System.gc();
		return true;
	}

	/**
	 * Turns gesture editing on or off by attaching or removing this view as its own touch
	 * listener.
	 */
	public void setTransformation(boolean b){
		if(b)
			setOnTouchListener(this);
		else
			setOnTouchListener(null);

	}
}
