/*
 * Runs a one-shot, timed intro on an Activity: a voice badge pops in while audio starts, and when
 * about 11000 ms of audio have played the badge shrinks, a dialog is loaded and five panels of
 * pop, slide, blink and fade steps play in turn, ending with audio released, rings stopped and the
 * dialog closed. Each step starts the next from its onAnimationEnd and stores itself in
 * animatorSet or objectAnimator, and the spinning ring's newest lap sits in rotation, so pauseAnim
 * and resumeAnim always act on whatever is running now. A Handler turns audio-timed and
 * dialog-timed events into the next stage. The constructor starts everything, and the caller
 * learns of the end through OnBfAnimFinishListener.
 */
package com.pellator.tygj.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.view.PopWindowDialogNew;

/**
 * 档案动画
 */
public class BasisFileAnimationUtil {


    /**声明变量 start*/

    private static final int MEDIA_START = 0;
    private static final int MEDIA_PAUSE = 1;
    private static final int MEDIA_STOP = 2;
    private static final int MEDIA_POINT_1 = 10000;
    /**
     * A delay and an audio position in milliseconds at once: ANIM_0 is sent 11000 ms after
     * playback starts, resumeAnim measures the remaining wait against it, and MEDIA_PAUSE seeks to
     * 11050 ms.
     */
    private static final int MEDIA_POINT_0 = 11000;

    /**
     * ANIM_0 and ANIM_1 are the codes this class sends to handler: ANIM_0 when the audio reaches
     * the hand-off point, ANIM_1 300 ms after the dialog's show animation starts.
     */
    private static final int ANIM_0 = 3;
    private static final int ANIM_1 = 4;
    private static final int ANIM_2 = 5;
    private static final int ANIM_3 = 6;
    private static final int ANIM_4 = 7;
    private static final int ANIM_5 = 8;

    /**Handler*/
    private Handler handler = new Handler(){
        // The no-argument Handler binds to the Looper of the thread that constructs this object,
        // so construction needs a thread with a Looper, normally the UI thread, where the animator
        // callbacks also run.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MEDIA_START:
                    break;
                // Pauses the audio, seeks to MEDIA_POINT_0 + 50 = 11050 ms so a later start picks
                // up just past the hand-off point, then runs the same shrink step that ANIM_0
                // leads to.
                case MEDIA_PAUSE:
                    pauseMedia();
                    mediaPlayer.seekTo(MEDIA_POINT_0 + 50);
                    voice2();
                    break;
                case MEDIA_STOP:

                    //关停音频
                    stopMedia();
                    break;

                // Arrives when about 11000 ms of audio have played; the audio stays paused until
                // the first step of dialogAnim0 starts it again, while voice2 shrinks the badge
                // and loads the dialog.
                case ANIM_0:
                    pauseMedia();
                    voice2();
                    break;

                // Needs view, which loadPopWindow sets in the same call that registers the
                // listener sending this message, 300 ms before it arrives.
                case ANIM_1:
                    dialogAnim0();
                    break;
            }
        }
    };

    /**Activity*/
    private Activity context;
    /**View*/
    private View view;

    /**宽高方向的适配*/
    public static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();
    /**
     * Both factors are read once when the class is initialized, so AutoLayoutConifg must be set up
     * before this class is first touched, and later changes are not seen; WIDTH_VAR scales the
     * ±160 slide distances in dialogAnim2 and dialogAnim4.
     */
    public static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();

    /**AutoRelativeLayout*/
    private AutoRelativeLayout rlBfVoice;
    private AutoRelativeLayout rlBfVoice0;

    /**ImageView*/
    private ImageView imgvBfVoiceWave;
    private ImageView imgvBfVoiceWave0;
    private ImageView imgvBfVoiceRotation;
    private ImageView imgvBfVoiceRotationTitle;
    private ImageView imgvBfVoiceRotationTitle0;
    private ImageView imgvBfAnimArrows0;
    private ImageView imgvBfAnimArrows1;
    private ImageView imgvBfAnim1Arrows0;
    private ImageView imgvBfAnim2Arrows0;
    private ImageView imgvBfAnim2Right;
    private ImageView imgvBfAnim3Arrows;
    private ImageView imgvBfAnim4Arrows;

    /**
     * Created by startMedia and set back to null by stopMedia; when it is null, pause and resume
     * skip the audio.
     */
    private MediaPlayer mediaPlayer;
    /**
     * animatorSet and objectAnimator together hold the chain step running now, whichever type it
     * is; the other field may still hold a finished step, which the isRunning and isPaused checks
     * in pauseAnim and resumeAnim pass over.
     */
    private AnimatorSet animatorSet;
    private ObjectAnimator rotation;
    /**
     * Once stopRotation sets this, no lap restarts; nothing in this class clears it, so a later
     * setRotation call gives a single 3000 ms lap.
     */
    private boolean rotationStopped;
    /**
     * True while pauseAnim has pulled a queued ANIM_0 out of the handler and resumeAnim has not
     * yet sent it again.
     */
    private boolean anim0Pending;
    private ObjectAnimator objectAnimator;
    /**
     * The frame animation of the second wave image, started when the wave pop in voice1 ends.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Built once by loadPopWindow and reused if it runs again; its content view supplies every
     * panel that the dialogAnim methods look up.
     */
    private PopWindowDialogNew dialog;

    /**子布局动画*/

    /**Layout*/
    private LinearLayout llBfAnim0;
    private LinearLayout llBfAnimItem0;
    private LinearLayout llBfAnimItem1;
    private LinearLayout llBfAnim1;
    private LinearLayout llBfAnim1Item0;
    private LinearLayout llBfAnim1Item1;
    private RelativeLayout llBfAnim2;
    private RelativeLayout llBfAnim3;
    private LinearLayout llBfAnim3Behavior;
    private LinearLayout llBfAnim4;

    /**TextView*/
    private TextView tvBfAnimItem0;
    private TextView tvBfAnimItem1;
    private TextView tvBfAnimItem2;
    private TextView tvBfAnimItem3;
    private TextView tvBfAnimItem4;
    private TextView tvBfAnimItem5;
    private TextView tvBfAnimTips0;
    private TextView tvBfAnimTips1;
    private TextView tvBfAnim1Item0;
    private TextView tvBfAnim1Item1;
    private TextView tvBfAnim1Item2;
    private TextView tvBfAnim1Item3;
    private TextView tvBfAnim1Item4;
    private TextView tvBfAnim1Item5;
    private TextView tvBfAnim1Tips0;
    private TextView tvBfAnim2Item0;
    private TextView tvBfAnim2Item1;
    private TextView tvBfAnim2Item2;
    private TextView tvBfAnim2Right;
    private TextView tvBfAnim2Tips0;
    private TextView tvBfAnim3Title;
    private TextView tvBfAnim3Tips;
    private TextView tvBfAnim4Item0;
    private TextView tvBfAnim4Item1;
    private TextView tvBfAnim4Item2;
    private TextView tvBfAnim4Tips;

    /**View*/
    private View vBfAnim3BehaviorBolder;

    /**声明变量 end*/

    public BasisFileAnimationUtil(Activity context){
        // Order matters: initView must find the badge views before voice1 animates them, and
        // voice1 starts the whole sequence at once, so construct only after the Activity's layout
        // holding those ids is set.
        this.context = context;
        this.initView();
        this.voice1();
    }

    /**
     * Finds only the badge views in the Activity layout; the dialog's views are found later
     * through view.
     */
    private void initView(){
        rlBfVoice = (AutoRelativeLayout) context.findViewById(R.id.rl_bf_voice);
        rlBfVoice0 = (AutoRelativeLayout) context.findViewById(R.id.rl_bf_voice0);
        imgvBfVoiceWave = (ImageView) context.findViewById(R.id.imgv_bf_voice_wave);
        imgvBfVoiceWave0 = (ImageView) context.findViewById(R.id.imgv_bf_voice_wave0);
        imgvBfVoiceRotation = (ImageView) context.findViewById(R.id.imgv_bf_voice_rotation);
    }

    /**
     * 第一个声音
     */
    private void voice1(){
        // Two steps: the badge container pops 0 → 1.1 → 1 over 417 ms while the audio begins, then
        // the wave image pops for 250 ms and hands over to the frame animation in imgvBfVoiceWave0
        // while the ring starts to spin.
        ObjectAnimator oa0 = ObjectAnimator.ofFloat(rlBfVoice0, "scaleX", 0f, 1.1f, 1f);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(rlBfVoice0, "scaleY", 0f, 1.1f, 1f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(imgvBfVoiceWave, "scaleX", 0f, 1.1f, 1f);
        // The wave's Y scale goes straight from 0 to 1 while its X scale overshoots to 1.1.
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(imgvBfVoiceWave, "scaleY", 0f, 1.0f);

        final AnimatorSet as1 = new AnimatorSet();
        as1.play(oa2).with(oa3);
        as1.setDuration(250);
        as1.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                imgvBfVoiceWave.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imgvBfVoiceWave.setVisibility(View.GONE);
                imgvBfVoiceWave0.setVisibility(View.VISIBLE);
                // Throws ClassCastException unless the wave image's drawable is an
                // AnimationDrawable; it is fetched only after the view is made visible.
                animationDrawable = (AnimationDrawable) imgvBfVoiceWave0.getDrawable();
                animationDrawable.start();
            }
        });

        final AnimatorSet as0 = new AnimatorSet();
        as0.play(oa0).with(oa1);
        as0.setDuration(417);
        as0.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                rlBfVoice0.setVisibility(View.VISIBLE);
                // Audio starts together with the pop; startMedia registers the listener that
                // begins playback and schedules the hand-off to voice2.
                startMedia();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Stores as1 so a pause during the wave pop reaches it; the ring spins from here
                // on while the rest of the sequence runs.
                as1.start();
                animatorSet = as1;
                setRotation(imgvBfVoiceRotation);
            }
        });
        as0.start();
        animatorSet = as0;
    }

    /**
     * 第二个声音
     */
    private void voice2(){
        // Two steps: the plain wave image shrinks 1 → 0 over 250 ms, then the badge moves and
        // grows to 1.47 over 300 ms while the dialog is loaded.
        ObjectAnimator oa0 = ObjectAnimator.ofFloat(imgvBfVoiceWave, "scaleX", 1f, 0f);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(imgvBfVoiceWave, "scaleY", 1f, 0f);

        // Turns the badge's screen position into the translationY that puts its top at screen y
        // 180 px, assuming its translation is 0: if getLocationOnScreen gives y 500, it moves by
        // 180 − 500 = −320 px.
        int[] loaction = new int[2];
        rlBfVoice0.getLocationOnScreen(loaction);
        float currentY = loaction[1];
        float targetY = 180f - currentY;
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(rlBfVoice0, "translationY",rlBfVoice0.getTranslationY(), targetY);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(rlBfVoice0, "scaleX", 1f, 1.47f);
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(rlBfVoice0, "scaleY", 1f, 1.47f);

        final AnimatorSet as1 = new AnimatorSet();
        as1.play(oa2).with(oa3).with(oa4);
        as1.setDuration(300);
        as1.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The badge is hidden as soon as this step begins, and the dialog is created and
                // its title views looked up here, 250 ms into voice2.
                rlBfVoice0.setVisibility(View.GONE);
                loadPopWindow();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        AnimatorSet as0 = new AnimatorSet();
        as0.play(oa0).with(oa1);
        as0.setDuration(250);
        as0.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as1.start();
                animatorSet = as1;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // Swaps the frame-animated wave back to the plain image so the shrink has
                // something to scale; voice1 left imgvBfVoiceWave GONE.
                imgvBfVoiceWave0.setVisibility(View.GONE);
                imgvBfVoiceWave.setVisibility(View.VISIBLE);
            }
        });
        as0.start();
        animatorSet = as0;
    }

    /**
     * 重复旋转
     */
    private void setRotation(final View view){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f ,360f);
        // With a linear interpolator each lap turns 0 → 360° at constant speed, so laps join with
        // no easing at the seam.
        LinearInterpolator lin = new LinearInterpolator();
        animator.setInterpolator(lin);
        // onAnimationEnd also runs when an animator is cancelled, so every lap, however it ends,
        // at once starts a new 3000 ms lap on the same view until stopRotation runs, and
        // the rotation field holds only the newest lap. Once both the voice ring and the title
        // ring are spinning, that is whichever of them restarted last.
        animator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!rotationStopped){
                    setRotation(view);
                }
            }
        });
        animator.setDuration(3000);
        animator.start();
        rotation = animator;
    }

    public void stopRotation(){
        // The flag is set before cancel because cancel runs onAnimationEnd, which would otherwise
        // start a new lap; if both rings spin, only the newest lap is cancelled, and the other
        // ring finishes its current lap, at most 3000 ms, and then stops on the flag.
        rotationStopped = true;
        if (rotation != null){
            rotation.cancel();
        }
    }

    /**
     * 开启音频
     */
    private void startMedia(){
        // Creates a player only when none exists, so a second call while audio is live does
        // nothing.
        if (mediaPlayer == null){
            mediaPlayer = MediaPlayer.create(context, R.raw.voice_bf_start);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();

                    // Sent right after playback starts at position 0, so the 11000 ms delay lands
                    // at about audio position 11000 ms, the point resumeAnim later measures
                    // against.
                    Message msg = handler.obtainMessage();
                    msg.what = ANIM_0;
                    handler.sendMessageDelayed(msg, MEDIA_POINT_0);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the end of the track the player is stopped and released, which leaves
                    // mediaPlayer null.
                    stopMedia();
                }
            });
        }
    }

    /**
     * 暂停音频
     */
    public void pauseMedia(){
        // Skips pause when the player is absent or not playing, so calling this twice or after
        // stopMedia does nothing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
    }

    /**
     * 停止音频
     */
    public void stopMedia(){
        // Nulling after release lets startMedia build a fresh player and lets every other method
        // test for null.
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 暂停动画
     */
    public void pauseAnim(){
        // Pauses only what runs now: the audio, the pending ANIM_0 hand-off, the latest rotation
        // lap, and the current steps in objectAnimator and animatorSet. Animator.pause() needs API 19.
        pauseMedia();
        // A queued hand-off is removed so it cannot fire while paused; anim0Pending tells
        // resumeAnim to send it again.
        if (handler.hasMessages(ANIM_0)){
            handler.removeMessages(ANIM_0);
            anim0Pending = true;
        }
        if (rotation != null && rotation.isRunning()){
            rotation.pause();
        }

        if (objectAnimator != null && objectAnimator.isRunning()){
            objectAnimator.pause();
        }

        if (animatorSet != null && animatorSet.isRunning()){
            animatorSet.pause();
        }
    }

    /**
     *  继续动画
     */
    public void resumeAnim(){
        // Any existing player is started here, whatever state pauseAnim left it in.
        if (mediaPlayer != null){
            mediaPlayer.start();
        }
        // The new delay is what remains until 11000 ms of audio: paused at position 7400 ms,
        // ANIM_0 arrives 3600 ms after resume; past 11000, or with no player, it is sent at once.
        if (anim0Pending){
            anim0Pending = false;
            handler.sendEmptyMessageDelayed(ANIM_0, mediaPlayer == null ? 0
                    : Math.max(0, MEDIA_POINT_0 - mediaPlayer.getCurrentPosition()));
        }
        // The isPaused checks limit resume to steps that are paused; a step that has ended in the
        // meantime is left alone.
        if (rotation != null && rotation.isPaused()){
            rotation.resume();
        }
        if (objectAnimator != null && objectAnimator.isPaused()){
            objectAnimator.resume();
        }
        if (animatorSet != null && animatorSet.isPaused()){
            animatorSet.resume();
        }
    }

    /**
     * 加载动画布局
     */
    private void loadPopWindow(){
        // The dialog and its listener are made once; later calls reuse them but still read view
        // and the title images again.
        if (dialog == null){
            dialog  = new PopWindowDialogNew(context,R.layout.layout_basis_file_animation, true);
            dialog.setOnPopWindowShowLitener(new PopWindowDialogNew.OnPopWindowShowLitener() {
                @Override
                public void onAnimationStart() {

                    // The start of the dialog's show animation schedules the first panel 300 ms
                    // later through ANIM_1.
                    Message msg = handler.obtainMessage();
                    msg.what = ANIM_1;
                    handler.sendMessageDelayed(msg, 300);

                }

                @Override
                public void onAnimationCompleted() {

                    // The ring in the dialog title starts spinning once the show animation
                    // completes.
                    setRotation(imgvBfVoiceRotationTitle);
                }

                @Override
                public void onDialogClosed() {
                    // Stops the rings before telling the caller; onFinished runs only if a
                    // listener has been set.
                    stopRotation();
                    if (onBfAnimFinishListener != null)
                        onBfAnimFinishListener.onFinished();
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        // view is replaced on each call with the dialog's current content view, which the
        // dialogAnim methods read later.
        view = dialog.getView();
        // These ids live in the dialog layout, so they are looked up from the dialog's view, not
        // the Activity's.
        imgvBfVoiceRotationTitle = (ImageView) view.findViewById(R.id.imgv_bf_voice_rotation_title);
        imgvBfVoiceRotationTitle0 = (ImageView) view.findViewById(R.id.imgv_bf_voice_rotation_title0);

        /**点击事件不做处理*/
        imgvBfVoiceRotationTitle0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 大dailog布局动画一
     */
    private void dialogAnim0(){
        // First of five panels, each a chain ending in a fade that hides the panel and calls the
        // next one. Here three items pop for 830 ms each, arrows blink 4 × 300 ms, a tip pops for
        // 500 ms, a second arrow blinks 3 × 500 ms, a tip scales and fades in over 500 ms, then
        // the panel waits 2000 ms and fades over 1000 ms, about 9190 ms in all.
        llBfAnim0 = (LinearLayout) view.findViewById(R.id.ll_bf_anim0);
        //第一个块
        llBfAnimItem0 = (LinearLayout) view.findViewById(R.id.ll_bf_anim_item0);
        tvBfAnimItem0 = (TextView) view.findViewById(R.id.tv_bf_anim_item0);
        tvBfAnimItem1 = (TextView) view.findViewById(R.id.tv_bf_anim_item1);
        tvBfAnimItem2 = (TextView) view.findViewById(R.id.tv_bf_anim_item2);

        //第二个块
        llBfAnimItem1 = (LinearLayout) view.findViewById(R.id.ll_bf_anim_item1);
        tvBfAnimItem3 = (TextView) view.findViewById(R.id.tv_bf_anim_item3);
        tvBfAnimItem4 = (TextView) view.findViewById(R.id.tv_bf_anim_item4);
        tvBfAnimItem5 = (TextView) view.findViewById(R.id.tv_bf_anim_item5);
        imgvBfAnimArrows0 = (ImageView) view.findViewById(R.id.imgv_bf_anim_arrows0);
        tvBfAnimTips0 = (TextView) view.findViewById(R.id.tv_bf_anim_tips0);

        //提示
        imgvBfAnimArrows1 = (ImageView) view.findViewById(R.id.imgv_bf_anim_arrows1);
        tvBfAnimTips1 = (TextView) view.findViewById(R.id.tv_bf_anim_tips1);

        //动画
        AnimatorSet as0 = animScale(tvBfAnimItem0, 830);
        AnimatorSet as1 = animScale(tvBfAnimItem1, 830);
        AnimatorSet as2 = animScale(tvBfAnimItem2, 830);
        ObjectAnimator oa0 = animFlashing(imgvBfAnimArrows0, 300, 3);
        AnimatorSet as3 = animScale(tvBfAnimTips0, 500);
        ObjectAnimator oa1 = animFlashing(imgvBfAnimArrows1, 500, 2);
        AnimatorSet as4 = animScaleAlpha(tvBfAnimTips1, 500);
        // The fade-out waits 2000 ms after its start call, leaving the finished panel on screen
        // before it fades.
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(llBfAnim0, "alpha", 1f, 0f);
        oa2.setDuration(1000);
        oa2.setStartDelay(2000);

        as0.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Resumes the audio that the ANIM_0 hand-off paused, so the voice continues with
                // this panel.
                mediaPlayer.start();
                tvBfAnimItem0.setText("身高");
                tvBfAnimItem0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as1.start();
                animatorSet = as1;
            }
        });
        // as0 starts before the later steps get their listeners; this works because each later
        // step starts only from an end callback, which comes on a later frame after this method
        // has returned.
        as0.start();
        animatorSet = as0;

        as1.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnimItem1.setText("体重");
                tvBfAnimItem1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as2.start();
                animatorSet = as2;
            }
        });

        as2.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnimItem2.setText("活动度");
                tvBfAnimItem2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa0.start();
                objectAnimator = oa0;
            }
        });

        oa0.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                imgvBfAnimArrows0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as3.start();
                animatorSet = as3;
            }
        });

        as3.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnimTips0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa1.start();
                objectAnimator = oa1;
            }
        });

        oa1.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                imgvBfAnimArrows1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as4.start();
                animatorSet = as4;
            }
        });

        as4.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa2.start();
                objectAnimator = oa2;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnimTips1.setVisibility(View.VISIBLE);
            }
        });

        oa2.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llBfAnim0.setVisibility(View.GONE);
                dialogAnim1();
            }
        });
    }

    /**
     * Second panel: three items pop for 1000 ms each, a hold, three more items pop, arrows blink 4
     * × 500 ms, a tip pops for 500 ms, then a 3000 ms wait and a 1000 ms fade, about 14900 ms in
     * all.
     */
    private void dialogAnim1(){
        //图层
        llBfAnim1 = (LinearLayout) view.findViewById(R.id.ll_bf_anim1);
        llBfAnim1.setVisibility(View.VISIBLE);
        //第一个块
        llBfAnim1Item0 = (LinearLayout) view.findViewById(R.id.ll_bf_anim1_item0);
        tvBfAnim1Item0 = (TextView) view.findViewById(R.id.tv_bf_anim1_item0);
        tvBfAnim1Item1 = (TextView) view.findViewById(R.id.tv_bf_anim1_item1);
        tvBfAnim1Item2 = (TextView) view.findViewById(R.id.tv_bf_anim1_item2);

        //第二个块
        llBfAnim1Item1 = (LinearLayout) view.findViewById(R.id.ll_bf_anim1_item1);
        tvBfAnim1Item3 = (TextView) view.findViewById(R.id.tv_bf_anim1_item3);
        tvBfAnim1Item4 = (TextView) view.findViewById(R.id.tv_bf_anim1_item4);
        tvBfAnim1Item5 = (TextView) view.findViewById(R.id.tv_bf_anim1_item5);
        imgvBfAnim1Arrows0 = (ImageView) view.findViewById(R.id.imgv_bf_anim1_arrows0);
        tvBfAnim1Tips0 = (TextView) view.findViewById(R.id.tv_bf_anim1_tips0);

        //动画
        AnimatorSet as0 = animScale(tvBfAnim1Item0, 1000);
        AnimatorSet as1 = animScale(tvBfAnim1Item1, 1000);
        AnimatorSet as2 = animScale(tvBfAnim1Item2, 1000);
        // Alpha from 1 to 1 changes nothing on screen; it acts as a 2400 ms hold in the chain
        // between the first three items and the next three.
        ObjectAnimator oa0 = ObjectAnimator.ofFloat(tvBfAnim1Item2,"alpha", 1f, 1f);
        oa0.setDuration(2400);

        AnimatorSet as3 = animScale(tvBfAnim1Item3, 1000);
        AnimatorSet as4 = animScale(tvBfAnim1Item4, 1000);
        AnimatorSet as5 = animScale(tvBfAnim1Item5, 1000);
        ObjectAnimator oa1 = animFlashing(imgvBfAnim1Arrows0, 500,3);
        AnimatorSet as6 = animScale(tvBfAnim1Tips0, 500);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(llBfAnim1,"alpha", 1f, 0f);
        oa2.setDuration(1000);
        oa2.setStartDelay(3000);

        as0.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as1.start();
                animatorSet = as1;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim1Item0.setVisibility(View.VISIBLE);
            }
        });
        as0.start();
        animatorSet = as0;

        as1.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as2.start();
                animatorSet = as2;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim1Item1.setVisibility(View.VISIBLE);
            }
        });

        as2.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa0.start();
                objectAnimator = oa0;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim1Item2.setVisibility(View.VISIBLE);
            }
        });

        oa0.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as3.start();
                animatorSet = as3;
            }
        });

        as3.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as4.start();
                animatorSet = as4;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim1Item3.setVisibility(View.VISIBLE);
            }
        });

        as4.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as5.start();
                animatorSet = as5;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim1Item4.setVisibility(View.VISIBLE);
            }
        });

        as5.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa1.start();
                objectAnimator = oa1;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim1Item5.setVisibility(View.VISIBLE);
            }
        });

        oa1.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as6.start();
                animatorSet = as6;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                imgvBfAnim1Arrows0.setVisibility(View.VISIBLE);
            }
        });

        as6.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa2.start();
                objectAnimator = oa2;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim1Tips0.setVisibility(View.VISIBLE);
            }
        });

        oa2.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llBfAnim1.setVisibility(View.GONE);
                dialogAnim2();
            }
        });
    }

    /**
     * Third panel: two items fade in while sliding apart over 1000 ms, a third fades in over 500
     * ms, arrows blink 4 × 500 ms, a tip pops for 500 ms, a text and an image each scale 0 → 1
     * over 500 ms without overshoot, then a 2000 ms wait and a 1000 ms fade, about 8000 ms.
     */
    private void dialogAnim2(){
        llBfAnim2 = (RelativeLayout) view.findViewById(R.id.ll_bf_anim2);
        llBfAnim2.setVisibility(View.VISIBLE);
        tvBfAnim2Item0 = (TextView) view.findViewById(R.id.tv_bf_anim2_item0);
        tvBfAnim2Item1 = (TextView) view.findViewById(R.id.tv_bf_anim2_item1);
        tvBfAnim2Item2 = (TextView) view.findViewById(R.id.tv_bf_anim2_item2);
        imgvBfAnim2Arrows0 = (ImageView) view.findViewById(R.id.imgv_bf_anim2_arrows0);
        tvBfAnim2Tips0 = (TextView) view.findViewById(R.id.tv_bf_anim2_tips0);
        tvBfAnim2Right = (TextView) view.findViewById(R.id.tv_bf_anim2_right);
        imgvBfAnim2Right = (ImageView) view.findViewById(R.id.imgv_bf_anim2_right);

        ObjectAnimator oa0 = ObjectAnimator.ofFloat(tvBfAnim2Item0, "alpha", 0f, 1f);
        // translationX runs from the item's current offset to an absolute one: with WIDTH_VAR 1.5
        // the left item ends at −240 px and the right one at +240 px from where they were laid
        // out.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(tvBfAnim2Item0, "translationX",tvBfAnim2Item0.getTranslationX(), -160f * WIDTH_VAR);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(tvBfAnim2Item1, "alpha", 0f, 1f);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(tvBfAnim2Item1, "translationX",tvBfAnim2Item1.getTranslationX(), 160f * WIDTH_VAR);
        AnimatorSet as0 = new AnimatorSet();
        as0.play(oa0).with(oa1).with(oa2).with(oa3);
        as0.setDuration(1000);

        ObjectAnimator oa4 = ObjectAnimator.ofFloat(tvBfAnim2Item2, "alpha", 0f, 1f);
        oa4.setDuration(500);
        ObjectAnimator oa5 = animFlashing(imgvBfAnim2Arrows0, 500, 3);
        AnimatorSet as1 = animScale(tvBfAnim2Tips0, 500);

        AnimatorSet as2 = animScale1(tvBfAnim2Right, 500);
        AnimatorSet as3 = animScale1(imgvBfAnim2Right,  500);
        ObjectAnimator oa6 = ObjectAnimator.ofFloat(llBfAnim2,"alpha", 1f, 0f);
        oa6.setDuration(1000);
        oa6.setStartDelay(2000);

        as0.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim2Item0.setVisibility(View.VISIBLE);
                tvBfAnim2Item1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa4.start();
                objectAnimator = oa4;
            }
        });
        as0.start();
        animatorSet = as0;

        oa4.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim2Item2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa5.start();
                objectAnimator = oa5;
            }
        });

        oa5.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                imgvBfAnim2Arrows0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as1.start();
                animatorSet = as1;
            }
        });

        as1.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim2Tips0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as2.start();
                animatorSet = as2;
            }
        });

        as2.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim2Right.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as3.start();
                animatorSet = as3;
            }
        });

        as3.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                imgvBfAnim2Right.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa6.start();
                objectAnimator = oa6;
            }
        });

        oa6.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llBfAnim2.setVisibility(View.GONE);
                dialogAnim3();
            }
        });
    }
    /**
     * Fourth panel: the title pops for 1000 ms, a block fades in over 1000 ms, its border fades in
     * over 200 ms, arrows blink 4 × 500 ms, a tip pops for 500 ms, then a 3000 ms wait and a 1000
     * ms fade, about 8700 ms.
     */
    private void dialogAnim3(){
        llBfAnim3 = (RelativeLayout) view.findViewById(R.id.ll_bf_anim3);
        llBfAnim3.setVisibility(View.VISIBLE);
        tvBfAnim3Title = (TextView) view.findViewById(R.id.tv_bf_anim3_title);
        llBfAnim3Behavior = (LinearLayout) view.findViewById(R.id.ll_bf_anim3_behavior);
        vBfAnim3BehaviorBolder = view.findViewById(R.id.v_bf_anim3_behavior_bolder);
        imgvBfAnim3Arrows = (ImageView) view.findViewById(R.id.imgv_bf_anim3_arrows);
        tvBfAnim3Tips = (TextView) view.findViewById(R.id.tv_bf_anim3_tips);

        AnimatorSet as0 = animScale(tvBfAnim3Title, 1000 );
        ObjectAnimator oa0 = ObjectAnimator.ofFloat(llBfAnim3Behavior, "alpha", 0f, 1f);
        oa0.setDuration(1000);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(vBfAnim3BehaviorBolder, "alpha", 0f, 1f);
        oa1.setDuration(200);
        ObjectAnimator oa2 = animFlashing(imgvBfAnim3Arrows, 500, 3);
        AnimatorSet as1 = animScale(tvBfAnim3Tips, 500 );
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(llBfAnim3,"alpha", 1f, 0f);
        oa3.setDuration(1000);
        oa3.setStartDelay(3000);

        as0.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa0.start();
                objectAnimator = oa0;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim3Title.setVisibility(View.VISIBLE);
            }
        });
        as0.start();
        animatorSet = as0;

        oa0.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa1.start();
                objectAnimator = oa1;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                llBfAnim3Behavior.setVisibility(View.VISIBLE);
            }
        });

        oa1.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa2.start();
                objectAnimator = oa2;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                vBfAnim3BehaviorBolder.setVisibility(View.VISIBLE);
            }
        });

        oa2.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as1.start();
                animatorSet = as1;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                imgvBfAnim3Arrows.setVisibility(View.VISIBLE);
            }
        });

        as1.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa3.start();
                objectAnimator = oa3;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim3Tips.setVisibility(View.VISIBLE);
            }
        });

        oa3.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llBfAnim3.setVisibility(View.GONE);
                dialogAnim4();
            }
        });
    }

    /**
     * Last panel: three items fade in together over 1000 ms, two of them sliding apart, the right
     * item blinks 3 × 350 ms, arrows blink 4 × 500 ms, a tip pops for 500 ms, then a 5000 ms wait
     * and a 1000 ms fade, about 10550 ms, after which the whole sequence shuts down.
     */
    private void dialogAnim4(){
        llBfAnim4 = (LinearLayout) view.findViewById(R.id.ll_bf_anim4);
        llBfAnim4.setVisibility(View.VISIBLE);
        tvBfAnim4Item0 = (TextView) view.findViewById(R.id.tv_bf_anim4_item0);
        tvBfAnim4Item1 = (TextView) view.findViewById(R.id.tv_bf_anim4_item1);
        tvBfAnim4Item2 = (TextView) view.findViewById(R.id.tv_bf_anim4_item2);
        imgvBfAnim4Arrows = (ImageView) view.findViewById(R.id.imgv_bf_anim4_arrows);
        tvBfAnim4Tips = (TextView) view.findViewById(R.id.tv_bf_anim4_tips);

        ObjectAnimator oa0 = ObjectAnimator.ofFloat(tvBfAnim4Item0, "alpha", 0f, 1f);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(tvBfAnim4Item0, "translationX",tvBfAnim4Item0.getTranslationX(), -160f * WIDTH_VAR);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(tvBfAnim4Item1, "alpha", 0f, 1f);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(tvBfAnim4Item1, "translationX",tvBfAnim4Item1.getTranslationX(), 160f * WIDTH_VAR);
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(tvBfAnim4Item2, "alpha", 0f, 1f);
        AnimatorSet as0 = new AnimatorSet();
        as0.play(oa0).with(oa1).with(oa2).with(oa3).with(oa4);
        as0.setDuration(1000);

        // Blinks an item that is already fully shown: its alpha restarts at 0 on each of the 3
        // runs and then stays at 1.
        ObjectAnimator oa5 = animFlashing(tvBfAnim4Item1,350, 2);

        ObjectAnimator oa6 = animFlashing(imgvBfAnim4Arrows, 500, 3);
        AnimatorSet as1 = animScale(tvBfAnim4Tips, 500);
        ObjectAnimator oa7 = ObjectAnimator.ofFloat(llBfAnim4,"alpha", 1f, 0f);
        oa7.setDuration(1000);
        oa7.setStartDelay(5000);

        as0.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa5.start();
                objectAnimator = oa5;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim4Item0.setVisibility(View.VISIBLE);
                tvBfAnim4Item1.setVisibility(View.VISIBLE);
                tvBfAnim4Item2.setVisibility(View.VISIBLE);
            }
        });
        as0.start();
        animatorSet = as0;

        oa5.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa6.start();
                objectAnimator = oa6;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim4Item1.setVisibility(View.VISIBLE);
            }
        });

        oa6.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                as1.start();
                animatorSet = as1;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                imgvBfAnim4Arrows.setVisibility(View.VISIBLE);
            }
        });

        as1.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa7.start();
                objectAnimator = oa7;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvBfAnim4Tips.setVisibility(View.VISIBLE);
            }
        });

        oa7.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Audio is released and the rings are stopped before the dialog is closed.
                stopMedia();
                stopRotation();
                dialog.closeDialog();
            }
        });
    }

    /**
     * XY轴动画
     */
    private AnimatorSet animScale(View view, int duration){
        // Pops a view from nothing up to 1.1 and back to 1 on both axes, the two segments sharing
        // the duration evenly (830 ms gives about 415 ms each); the set is returned unstarted.
        ObjectAnimator oa0 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.1f, 1f);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.1f, 1f);
        final AnimatorSet as = new AnimatorSet();
        as.play(oa0).with(oa1);
        as.setDuration(duration);
        return as;
    }

    /**
     * XY轴缩放动画（无回弹）
     */
    private AnimatorSet animScale1(View view, int duration){
        // Like animScale but goes straight from 0 to 1 with no overshoot.
        ObjectAnimator oa0 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        final AnimatorSet as = new AnimatorSet();
        as.play(oa0).with(oa1);
        as.setDuration(duration);
        return as;
    }

    /**
     * 透明度闪烁
     */
    private ObjectAnimator animFlashing(View view, int duration, int times){
        // Runs times + 1 fades from 0 to 1, each restarting at 0, so it lasts duration × (times +
        // 1): 500 ms with times 3 gives four blinks over 2000 ms, and the view ends fully opaque.
        ObjectAnimator oa  = ObjectAnimator.ofFloat(view,"alpha",0f ,1f);
        oa.setDuration(duration);
        oa.setRepeatCount(times);
        oa.setRepeatMode(ValueAnimator.RESTART);
        return oa;
    }

    /**
     * XY轴动画兼缩放透明
     */
    private AnimatorSet animScaleAlpha(View view, int duration){
        // Scale on both axes and alpha all rise from 0 to 1 together over the same duration.
        ObjectAnimator oa0 = ObjectAnimator.ofFloat(view, "scaleX", 0f,1f);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleY", 0f,1f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(view,"alpha", 0f ,1f);
        final AnimatorSet as = new AnimatorSet();
        as.play(oa0).with(oa1).with(oa2);
        as.setDuration(duration);
        return as;
    }

    /**
     * 档案动画监听器
     */
    private OnBfAnimFinishListener onBfAnimFinishListener;

    /**
     * Read only when the dialog reports it has closed, so it can be set any time before then; null
     * is allowed and simply skipped.
     */
    public void setOnBfAnimFinishListener(OnBfAnimFinishListener onBfAnimFinishListener) {
        this.onBfAnimFinishListener = onBfAnimFinishListener;
    }

    /**
     * Called from the dialog's close callback after the rotation has been stopped.
     */
    public interface OnBfAnimFinishListener{

        /**
         * 动画结束
         */
        void onFinished();
    }
}
