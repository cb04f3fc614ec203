package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine is not part of this project). There is
 * no GL thread or renderer here, so tasks for the GL thread run on the UI thread.
 */
public class Cocos2dxActivity extends Activity {

    /**
     * Unlike cocos2d-x, which queues the task on its GL view.
     */
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
