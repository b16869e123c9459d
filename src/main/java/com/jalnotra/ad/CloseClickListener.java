/*
 * Handles taps on a close control of the spread ad controller by cancelling the loading dialog and
 * dismissing the ad dialog, each only if it is showing.
 */
package com.jalnotra.ad;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private SpreadAdController controller;

    CloseClickListener(SpreadAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        boolean dialogClosed = false;
        if(this.controller.loadingDialog != null && this.controller.loadingDialog.isShowing()) {
            this.controller.loadingDialog.cancel();
            dialogClosed = true;
        }

        if(this.controller.adDialog != null && this.controller.adDialog.isShowing()) {
            this.controller.adDialog.dismiss();
            dialogClosed = true;
        }

        // The close listener is told only when neither dialog was showing, so a tap that closes a
        // dialog does not report a close.
        if(!dialogClosed) {
            if(this.controller.closeListener != null) {
                this.controller.closeListener.onAdClose(this.controller);
            }
        }

    }
}
