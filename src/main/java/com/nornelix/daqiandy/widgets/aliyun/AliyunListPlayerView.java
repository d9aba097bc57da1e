/*
 * Hosts a vertical, page-snapping RecyclerView inside a pull-to-refresh layout, and moves one
 * shared ListPlayer into whichever page settles in view. A finished scroll, selectPlay and a late
 * setCorrelationTable all lead to onPageShown. onPageShown records the position, calls startPlay,
 * tells the OnPlayListener and, near the end of the list, asks once for the next page. startPlay
 * finds the URL in two steps: position to uuid through mCorrelationTable, then uuid to URL through
 * mUrls, so both must be filled before a page can play. The ListPlayer reports progress and errors
 * back to its owner, and onPlayError asks for a new URL once per position.
 */
package com.nornelix.daqiandy.widgets.aliyun;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.base.user.UserManager;
import com.nornelix.base.utils.VideoUtil;
import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.bean.VideoDataBean;
import com.nornelix.daqiandy.widgets.aliyun.adapter.AliyunRecyclerViewAdapter;
import com.nornelix.daqiandy.widgets.player.JZMediaExo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jzvd.Jzvd;

/**
 * The short-video feed's list player: one full-screen page per video, paged vertically, pull down
 * to refresh, load more near the end. One player moves into the page in view and plays the URL that
 * {@link #addUrl} registered under the uuid the correlation table gives for that position (a page
 * without a URL shows its cover only). A playback error asks the owner for a fresh URL once.
 */
public class AliyunListPlayerView extends FrameLayout {

    /**
     * onRefresh comes from the pull gesture. onLoadMore comes from onPageShown, and only when
     * mHasMore is set, no load is pending and the page in view is within mDefaultPageSize pages of
     * the end.
     */
    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Each call receives mVideoListBean itself, not a copy, so the listener sees pages added
     * later. updateUrl is answered through updateItemUrl.
     */
    public interface OnPlayListener {
        void play(int mCurrentPosition, List<VideoDataBean> mVideoListBean);

        void progress(int progress, int mCurrentPosition, List<VideoDataBean> mVideoListBean);

        void updateUrl(int mCurrentPosition, List<VideoDataBean> mVideoListBean);
    }

    private final AlivcSwipeRefreshLayout mRefreshView;
    private final RecyclerViewEmptySupport mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final AliyunRecyclerViewAdapter mRecyclerViewAdapter;
    private final ListPlayer mPlayer;
    private final List<VideoDataBean> mVideoListBean = new ArrayList<>();
    /**
     * Maps a uuid to its URL. A later addUrl for the same uuid replaces the earlier URL.
     */
    private final Map<String, String> mUrls = new HashMap<>();
    /**
     * Maps a list position to a uuid. setCorrelationTable replaces the whole table, so
     * getCorrelationTable returns the caller's own object.
     */
    private SparseArray<String> mCorrelationTable = new SparseArray<>();
    private OnRefreshDataListener mOnRefreshDataListener;
    private OnPlayListener mOnPlayListener;
    /**
     * -1 means no page shown yet. Because onPageShown skips the current position, this value lets
     * position 0 start playing.
     */
    private int mCurrentPosition = -1;
    /**
     * With 2 and ten pages, loading starts at position 7, because 7 >= 10 - 1 - 2.
     */
    private int mDefaultPageSize = 2;
    /**
     * Set when onLoadMore fires. Cleared by setData, addMoreData and finishLoadMore, so only one
     * page request is pending at a time.
     */
    private boolean mIsLoadingData;
    private boolean mHasMore = true;
    /**
     * While true, startPlay sets up the source but does not start it.
     */
    private boolean mIsOnBackground;
    /**
     * The position whose URL was last re-requested. -1 means none; setData and clear reset it.
     */
    private int mUrlUpdatedPosition = -1;

    public AliyunListPlayerView(Context context) {
        this(context, null);
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshView = new AlivcSwipeRefreshLayout(context);
        mRecyclerView = new RecyclerViewEmptySupport(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Each fling settles on one page, so the first completely visible item at idle is the page
        // in view.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerViewAdapter = new AliyunRecyclerViewAdapter(context);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRefreshView.addView(mRecyclerView, new ViewGroup.LayoutParams(-1, -1));
        addView(mRefreshView, new LayoutParams(-1, -1));
        mPlayer = new ListPlayer(context);
        // The player's onProgress and onError use owner without a null check.
        mPlayer.owner = this;
        mRefreshView.setOnRefreshListener(() -> {
            if (mOnRefreshDataListener != null) mOnRefreshDataListener.onRefresh();
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When no page is fully visible this is NO_POSITION (-1), which onPageShown
                    // rejects.
                    onPageShown(mLayoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        mOnRefreshDataListener = listener;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        mOnPlayListener = listener;
    }

    public void setRecycleItemChildListener(AliyunRecyclerViewAdapter.ItemChildClickListener listener) {
        mRecyclerViewAdapter.setonItemChildClickListener(listener);
    }

    public void initUtil(VideoUtil videoUtil) {
        mRecyclerViewAdapter.initUtil(videoUtil);
    }

    public SparseArray<String> getCorrelationTable() {
        return mCorrelationTable;
    }

    public void setCorrelationTable(SparseArray<String> table) {
        mCorrelationTable = table;
        if (mCurrentPosition < 0 && !mVideoListBean.isEmpty()) {
            // Pages loaded before the table could not play. post waits for layout so startPlay
            // finds a view holder, and max(0, …) turns an unlaid -1 into the first page.
            post(() -> onPageShown(Math.max(0, mLayoutManager.findFirstVisibleItemPosition())));
        }
    }

    /** Sets the number of pages left below the current one at which the next page is requested. */
    public void setDefaultPageSize(int pageSize) {
        mDefaultPageSize = pageSize;
    }

    public void setSelf(boolean self) {
        // Acts only with a logged-in user. Passing false leaves any uid already set.
        if (self && UserManager.getUser() != null) {
            mRecyclerViewAdapter.setUid(UserManager.getUser().getUid());
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshView.setEnabled(enabled);
    }

    /** Registers the playable URL of a page under the uuid the correlation table maps its position to. */
    public void addUrl(String url, String uuid) {
        if (url != null) mUrls.put(uuid, url);
    }

    public void clear() {
        // The page list and adapter are kept, and mIsLoadingData is not reset. setData replaces
        // the pages.
        mPlayer.stop();
        mUrls.clear();
        mCurrentPosition = -1;
        mUrlUpdatedPosition = -1;
        mHasMore = true;
    }

    public void setData(List<VideoDataBean> list) {
        mVideoListBean.clear();
        if (list != null) mVideoListBean.addAll(list);
        mRecyclerViewAdapter.setData(mVideoListBean);
        mRecyclerViewAdapter.notifyDataSetChanged();
        // Reset so the next settled page counts as new, even if it has the same index as before.
        mCurrentPosition = -1;
        mUrlUpdatedPosition = -1;
        mIsLoadingData = false;
    }

    /** A null list means there is nothing more to load. */
    public void addMoreData(List<VideoDataBean> list) {
        mIsLoadingData = false;
        if (list == null) {
            // mHasMore stays false until clear runs, so onLoadMore is no longer called.
            mHasMore = false;
            return;
        }
        mVideoListBean.addAll(list);
        mRecyclerViewAdapter.addMoreData(list);
    }

    /** Earlier pages go in front; the page in view keeps playing at its shifted position. */
    public void addUpMoreData(List<VideoDataBean> list) {
        mVideoListBean.addAll(0, list);
        mRecyclerViewAdapter.addUpMoreData(list);
        // Example: playing page 3 with 5 pages prepended becomes 8. mCorrelationTable and
        // mUrlUpdatedPosition are left as given.
        if (mCurrentPosition >= 0) mCurrentPosition += list.size();
    }

    public void hideRefresh() {
        mRefreshView.setRefreshing(false);
    }

    public void finishLoadMore(boolean success) {
        // success is not read. Either way the next page view may ask again.
        mIsLoadingData = false;
    }

    public void selectPlay(int position) {
        if (position < 0 || position >= mVideoListBean.size()) return;
        mLayoutManager.scrollToPositionWithOffset(position, 0);
        // Posted so the scroll's layout runs first and startPlay can find the view holder.
        post(() -> onPageShown(position));
    }

    public VideoDataBean getCurrentBean() {
        return mCurrentPosition >= 0 && mCurrentPosition < mVideoListBean.size()
                ? mVideoListBean.get(mCurrentPosition) : null;
    }

    public void updateLike(boolean like) {
        if (getCurrentBean() != null) mRecyclerViewAdapter.updateLike(mCurrentPosition, like);
    }

    public void updateAttention(boolean attention) {
        if (getCurrentBean() != null) mRecyclerViewAdapter.updateAttention(mCurrentPosition, attention);
    }

    public void updateCommentCount() {
        if (getCurrentBean() != null) mRecyclerViewAdapter.update(mCurrentPosition);
    }

    /** The bean carries its new URL and its position; the page in view plays it at once. */
    public void updateItemUrl(VideoDataBean bean) {
        String uuid = mCorrelationTable.get(bean.getPosition());
        // The position is the one the bean carries. An unknown position or a missing video info
        // drops the update.
        if (uuid == null || bean.getVideoInfo() == null) return;
        addUrl(bean.getVideoInfo().getVideoUrl(), uuid);
        // On another page the URL waits in mUrls until that page is shown.
        if (bean.getPosition() == mCurrentPosition) startPlay();
    }

    public void setOnBackground(boolean isOnBackground) {
        mIsOnBackground = isOnBackground;
        if (isOnBackground) {
            // Playing or paused goes to pause; any other state, such as preparing, is stopped and
            // detached. On return, a paused player resumes, a playing one is left alone, and
            // others are rebuilt by startPlay.
            if (mPlayer.state != Jzvd.STATE_PLAYING && mPlayer.state != Jzvd.STATE_PAUSE) mPlayer.stop();
            else mPlayer.pause();
        } else if (mCurrentPosition >= 0) {
            if (mPlayer.state == Jzvd.STATE_PAUSE) mPlayer.resume();
            else if (mPlayer.state != Jzvd.STATE_PLAYING) startPlay();
        }
    }

    public void destroy() {
        mPlayer.stop();
        mUrls.clear();
    }

    private void onPageShown(int position) {
        // Settling back on the same page keeps the current playback instead of restarting it.
        if (position < 0 || position >= mVideoListBean.size() || position == mCurrentPosition) return;
        mCurrentPosition = position;
        startPlay();
        if (mOnPlayListener != null) mOnPlayListener.play(position, mVideoListBean);
        // Example: eleven pages and size 2 trigger at position 8 or later (8 >= 11 - 1 - 2).
        if (mHasMore && !mIsLoadingData && position >= mVideoListBean.size() - 1 - mDefaultPageSize
                && mOnRefreshDataListener != null) {
            mIsLoadingData = true;
            mOnRefreshDataListener.onLoadMore();
        }
    }

    private void startPlay() {
        // Detaches the player from the previous page first. A View can have only one parent, so
        // addView would throw if it were still attached.
        mPlayer.stop();
        String uuid = mCorrelationTable.get(mCurrentPosition);
        String url = uuid == null ? null : mUrls.get(uuid);
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mCurrentPosition);
        // Without a URL or a laid-out holder nothing plays until updateItemUrl or the next
        // onPageShown.
        if (url == null || holder == null) return;
        // Assumes every holder of this adapter is a MyViewHolder.
        FrameLayout root = ((AliyunRecyclerViewAdapter.MyViewHolder) holder).getMPlayerViewRoot();
        root.addView(mPlayer, new LayoutParams(-1, -1));
        mPlayer.setUp(url, "", Jzvd.SCREEN_NORMAL, JZMediaExo.class);
        // When set up in the background, the state is neither playing nor paused, so
        // setOnBackground(false) calls startPlay again.
        if (!mIsOnBackground) mPlayer.startVideo();
    }

    private void onProgress(int progress) {
        if (mOnPlayListener != null && mCurrentPosition >= 0) {
            mOnPlayListener.progress(progress, mCurrentPosition, mVideoListBean);
        }
    }

    private void onPlayError() {
        // Example: an error at 4 asks for a URL, a second error at 4 stays silent, and an error at
        // 5 asks again.
        if (mOnPlayListener != null && mUrlUpdatedPosition != mCurrentPosition) {
            mUrlUpdatedPosition = mCurrentPosition;
            mOnPlayListener.updateUrl(mCurrentPosition, mVideoListBean);
        }
    }

    /** The player of the page in view: the picture only, looping, reporting progress and errors. */
    static class ListPlayer extends Jzvd {
        AliyunListPlayerView owner;

        ListPlayer(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_list_player_jzvd;
        }

        @Override
        public void onProgress(int progress, long position, long duration) {
            super.onProgress(progress, position, duration);
            owner.onProgress(progress);
        }

        @Override
        public void onError(int what, int extra) {
            super.onError(what, extra);
            owner.onPlayError();
        }

        @Override
        public void onStateAutoComplete() {
            super.onStateAutoComplete();
            // Restarts the same source when it ends, so a page loops.
            startVideo();
        }

        void pause() {
            // Only a playing player pauses. setOnBackground stops a player in any state other than
            // playing or paused.
            if (state == STATE_PLAYING && mediaInterface != null) {
                mediaInterface.pause();
                onStatePause();
            }
        }

        void resume() {
            if (mediaInterface != null) {
                mediaInterface.start();
                // Moves Jzvd's state to playing, so a later setOnBackground reads it correctly.
                onStatePlaying();
            }
        }

        void stop() {
            // Resets only a player that was used. Removing it from its parent lets startPlay add
            // it to another page.
            if (state != STATE_IDLE && state != STATE_NORMAL) reset();
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        }
    }
}
