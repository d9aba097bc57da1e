package com.nornelix.daqiandy.widgets.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nornelix.daqiandy.R;

import cn.jzvd.JzvdStd;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.LinkedList;

/**
 * The app's own JzvdStd base: the subclass binds its layout in initBind(), the bars (top 0, bottom 1,
 * lock 2) change through changeBarState, a fullscreen clone gets the subclass's params through cloneParams.
 */
public abstract class BasePlayer extends JzvdStd {

    public enum BarState { STATE_SHOW, STATE_HIDE }

    /** Element 0: the video fills the screen (shared by every player, so it survives fullscreen). */
    private static final boolean[] PLAYER_EXPANDED = new boolean[1];

    public ImageView ivPlayNext;
    public ImageView ivBarStart;
    public View bottomLockView;
    public View vPlayerControllersBg;
    /** The source is a downloaded file: it never waits for a URL. */
    public boolean localPlayer;
    private boolean lock;

    public BasePlayer(Context context) {
        super(context);
    }

    public BasePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inflates the subclass's layout into this view (binding or plain inflate). */
    public abstract void initBind();

    @Override
    public void init(Context context) {
        initBind();
        super.init(context);
        // super.init inflated getLayoutId() once more after the bound copy; the views found are the bound ones
        if (getChildCount() > 1) removeViewAt(getChildCount() - 1);
        ivPlayNext = findViewById(R.id.ivPlayNext);
        ivBarStart = findViewById(R.id.ivBarStart);
        bottomLockView = findViewById(R.id.rlBottomLockView);
        vPlayerControllersBg = findViewById(R.id.vPlayerControllersBg);
        if (ivBarStart != null) ivBarStart.setOnClickListener(v -> {
            clickStart();
            startDismissControlViewTimer();
        });
        initExpanded();
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public static boolean[] isPlayerExpanded() {
        return PLAYER_EXPANDED;
    }

    /** Applies the shared expanded state: fill (crop) or fit the video. */
    public void initExpanded() {
        setVideoImageDisplayType(PLAYER_EXPANDED[0] ? VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP : VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
    }

    /** @return true when the URL is missing and the subclass asked its listener for it; playback waits. */
    public boolean checkUrlIfNeeded() {
        return false;
    }

    @Override
    protected void clickStart() {
        if (!localPlayer && checkUrlIfNeeded()) return;
        super.clickStart();
    }

    public void setSpeed(float speed) {
        if (mediaInterface != null) mediaInterface.setSpeed(speed);
    }

    public void changeBarState(View barView, int location, BarState state) {
        changeBarState(barView, location, state, null);
    }

    public void changeBarState(View barView, int location, BarState state, Function0<Unit> onAnimationEnd) {
        if (barView != null) barView.setVisibility(state == BarState.STATE_SHOW ? VISIBLE : INVISIBLE);
        if (location == 1 && vPlayerControllersBg != null) vPlayerControllersBg.setVisibility(barView == null ? INVISIBLE : barView.getVisibility());
        if (onAnimationEnd != null) onAnimationEnd.invoke();
    }

    private static BarState barState(int visibility) {
        return visibility == VISIBLE ? BarState.STATE_SHOW : BarState.STATE_HIDE;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        changeBarState(topContainer, 0, barState(topCon));
        changeBarState(bottomContainer, 1, barState(bottomCon));
        if (screen == SCREEN_FULLSCREEN) changeBarState(bottomLockView, 2, barState(bottomCon));
        else if (bottomLockView != null) bottomLockView.setVisibility(GONE);
    }

    @Override
    public void onClickUiToggle() {
        if (state == STATE_PREPARING && bottomContainer.getVisibility() == VISIBLE) {
            changeUiToPreparingClear();
            return;
        }
        super.onClickUiToggle();
    }

    /** Preparing with the bars hidden: only the loading indicator stays. */
    public void changeUiToPreparingClear() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    public void dissmissControlView() {
        post(this::dismissControlViewOnUi);
    }

    /** Hides the controls at once (on the UI thread); idle, error and completed screens keep theirs. */
    public void dismissControlViewOnUi() {
        if (state == STATE_NORMAL || state == STATE_ERROR || state == STATE_AUTO_COMPLETE) return;
        changeBarState(topContainer, 0, BarState.STATE_HIDE);
        changeBarState(bottomContainer, 1, BarState.STATE_HIDE);
        changeBarState(bottomLockView, 2, BarState.STATE_HIDE);
        startButton.setVisibility(INVISIBLE);
        if (screen == SCREEN_NORMAL && bottomProgressBar != null) bottomProgressBar.setVisibility(VISIBLE);
    }

    /**
     * JiaoZi's URL change (another clarity, a refresh) releases every player, which empties
     * CONTAINER_LIST; the fullscreen player's place is kept, so back returns it to the page.
     */
    @Override
    public void onStatePreparingChangeUrl() {
        LinkedList<ViewGroup> containers = new LinkedList<>(CONTAINER_LIST);
        super.onStatePreparingChangeUrl();
        CONTAINER_LIST.addAll(containers);
    }

    /** Copies what the subclass keeps beside the data source to the placeholder left behind by fullscreen. */
    public void cloneParams(BasePlayer jzvd) {
    }

    @Override
    public void cloneAJzvd(ViewGroup vg) {
        try {
            BasePlayer jzvd = getClass().getConstructor(Context.class).newInstance(getContext());
            jzvd.setId(getId());
            jzvd.setMinimumWidth(blockWidth);
            jzvd.setMinimumHeight(blockHeight);
            vg.addView(jzvd, blockIndex, blockLayoutParams);
            cloneParams(jzvd);
            jzvd.setUp(jzDataSource.cloneMe(), SCREEN_NORMAL, mediaInterfaceClass);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
