/*
 * Handles a click on the video view: it records on the parent's video controller which kind of
 * view was clicked, then either runs the template click handling or reports a play-click event.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.BaseClickListener;

final class VideoClickListener extends BaseClickListener {
   final MBridgeVideoView$12 parent;

   VideoClickListener(MBridgeVideoView$12 parent) {
      this.parent = parent;
   }

   @Override
   protected final void onViewClick(View view) {
      // A text view click counts as source 1, any other view as source 2
      if (view instanceof TextView) {
         this.parent.videoView.videoController.setTriggerClickSource(1);
      } else {
         this.parent.videoView.videoController.setTriggerClickSource(2);
      }

      // Template handling runs only when a reward template mode is set and its type is 902; a null
      // mode falls through to the play-click event.
      if (this.parent.videoView.videoController.getRewardTemplateMode() != null && this.parent.videoView.videoController.getRewardTemplateMode().getTemplateType() == 902) {
         MBridgeVideoView.handleTemplateClick(this.parent.videoView);
      } else {
         MBridgeVideoView.handleVideoEvent(this.parent.videoView, "video_play_click");
      }

   }
}
