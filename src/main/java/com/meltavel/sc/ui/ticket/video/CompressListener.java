package com.meltavel.sc.ui.ticket.video;

/**
 * Callbacks for one compression run; progress arrives as a string.
 */
public interface CompressListener {
    /**
     * 正在压缩 progress 进度
     */
    void onExecProgress(String progress);

    /**
     * 压缩成功 outputPath  输出路径
     */
    void onExecSuccess(String outputPath);

    /**
     * 压缩失败
     */
    void onExecFail(String reason);

}
