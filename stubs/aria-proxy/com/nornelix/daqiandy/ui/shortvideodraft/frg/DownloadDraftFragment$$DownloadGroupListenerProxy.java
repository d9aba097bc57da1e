// Stand-in for what Aria's annotation processor (me.laoyuyu.aria:compiler, not served) writes for DownloadDraftFragment's @DownloadGroup methods: Aria looks this class up by name.
package com.nornelix.daqiandy.ui.shortvideodraft.frg;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

public final class DownloadDraftFragment$$DownloadGroupListenerProxy extends AptNormalTaskListener<DownloadGroupTask> {
    private DownloadDraftFragment obj;

    @Override
    public void setListener(Object obj) {
        this.obj = (DownloadDraftFragment) obj;
    }

    @Override
    public void onTaskRunning(DownloadGroupTask task) {
        obj.running(task);
    }

    @Override
    public void onTaskComplete(DownloadGroupTask task) {
        obj.taskComplete(task);
    }

    @Override
    public void onTaskFail(DownloadGroupTask task, Exception e) {
        obj.taskFail(task);
    }
}
