/*
 * Starts a new SaveImageTask for each click on the view it is set on; the task gets this listener,
 * which holds the save activity.
 */
package quavoza.fire.firetextphotocollage;

import android.view.View;

class FireTxtSaveClickListener implements View.OnClickListener {
    final FireTxtSaveImageActivity activity;

    FireTxtSaveClickListener(FireTxtSaveImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SaveImageTask task = new SaveImageTask(this);
        task.execute();
    }
}
