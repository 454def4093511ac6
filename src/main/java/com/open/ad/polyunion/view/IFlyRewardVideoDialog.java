/*
 * Shows a full-screen dialog that holds the ad SDK's video view and drives its playback. showVideo
 * puts the SDK view into the container, resets the flags and shows the dialog. After that, focus
 * changes pause or restart playback until onVideoComplete marks the video as finished. The skip,
 * close and detail views pass taps to the caller's DialogListener. onVideoComplete and
 * onVideoReplay switch between the playing controls (skip) and the finished controls (cover and
 * close).
 */
package com.open.ad.polyunion.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.ad.R;
import com.shu.priory.IFLYVideoAd;

/**
 * 讯飞激励视频
 */
public class IFlyRewardVideoDialog extends Dialog {

    private IFLYVideoAd mIFlyVideoAd;

    private FrameLayout videoParent;
    private TextView skipTv;
    private ImageView closeImg;
    private ImageView videoCover;

    /**
     * Once true, onWindowFocusChanged stops pausing or restarting the ad.
     */
    private boolean isComplete = false;
    /**
     * Keeps a regain of focus from calling startPlay while playback is already running.
     */
    private boolean isPlaying = false;

    public IFlyRewardVideoDialog(Context context, IFLYVideoAd mIFlyVideoAd, String videoCoverImage, DialogListener listener) {
        super(context, R.style.CPolyTTBannerDisLikeDialogStyle);
        this.mIFlyVideoAd = mIFlyVideoAd;

        setContentView(R.layout.c_ifly_reward_video);
        videoParent = findViewById(R.id.ifly_reward_video);
        videoCover = findViewById(R.id.ifly_reward_video_cover);
        Glide.with(context).load(videoCoverImage).into(videoCover);
        closeImg = findViewById(R.id.ifly_reward_close);
        skipTv = findViewById(R.id.ifly_reward_skip);
        skipTv.setOnClickListener(v -> {
            listener.onSkip();
        });
        closeImg.setOnClickListener(v -> {
            listener.onClose();
        });
        findViewById(R.id.ifly_reward_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailClick();
            }
        });

        WindowManager.LayoutParams dialogWindowAttributes = getWindow().getAttributes();
        dialogWindowAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindowAttributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindowAttributes.gravity = Gravity.CENTER;

        // Outside touches are disabled and the back key is consumed, so only the skip and close
        // views let the user leave the dialog.
        setCanceledOnTouchOutside(false);

        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * The container that showVideo fills with the SDK's video view.
     */
    public ViewGroup getVideoParent() {
        return videoParent;
    }

    /**
     * Sets isComplete so later focus changes leave playback alone, and swaps the skip view for the
     * cover and close button.
     */
    public void onVideoComplete() {
        isComplete = true;
        videoCover.setVisibility(View.VISIBLE);
        skipTv.setVisibility(View.GONE);
        closeImg.setVisibility(View.VISIBLE);
    }

    /**
     * Brings back the playing controls but leaves isComplete as it is, so focus changes keep
     * ignoring playback.
     */
    public void onVideoReplay() {
        videoCover.setVisibility(View.GONE);
        skipTv.setVisibility(View.VISIBLE);
        closeImg.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isComplete) {
            return;
        }
        // Losing focus pauses the ad. Regaining focus restarts it only if it was paused, so the
        // first focus after showVideo, with isPlaying already true, does not call startPlay again.
        if (!hasFocus) {
            isPlaying = false;
            mIFlyVideoAd.onPause();
        } else {
            if (!isPlaying) {
                mIFlyVideoAd.startPlay();
                isPlaying = true;
            }
        }
    }

    public void showVideo() {
        View view = mIFlyVideoAd.getVideoView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIFlyVideoAd.showAd(1);
        // Clearing the container first means repeated calls leave exactly one video view in it.
        videoParent.removeAllViews();
        videoParent.addView(view);
        skipTv.setVisibility(View.VISIBLE);
        closeImg.setVisibility(View.GONE);

        // The flags are set before show() because showing the dialog brings the focus changes that
        // onWindowFocusChanged reads.
        isComplete = false;
        isPlaying = true;

        show();
    }

    public interface DialogListener {

        void onSkip();

        void onDetailClick();

        void onClose();
    }


}
