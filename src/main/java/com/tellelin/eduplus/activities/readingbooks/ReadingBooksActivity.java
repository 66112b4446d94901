/*
 * Downloads a book's PDF from the path carried in the launching intent, shows the downloaded size,
 * speed and percentage while it runs, then opens the finished file in a PDFView and scrolls to the
 * saved reading offset. onCreate must call initPdfListener and getIntentData before getPdfFile,
 * because the download is keyed on book.getTextPath() and the finish step hands the listener to
 * the viewer. Progress reaches the screen through DesListener.onProgress and refreshUi, and a
 * FINISH status there is what loads the file. On back, once the PDF has fully loaded, the current
 * offset is written into the book and sent to the presenter, whose success callback returns the
 * book with result code 200.
 */
package com.tellelin.eduplus.activities.readingbooks;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.tellelin.baselibrary.callback.LogDownloadListener;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.BookShelfBean;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.wizchen.topmessage.TopMessageManager;

import java.io.File;
import java.text.NumberFormat;

/*
 * 阅读书籍界面
 */
public class ReadingBooksActivity extends MVPBaseActivity<ReadingBooksContract.View, ReadingBooksPresenter> implements ReadingBooksContract.View {
    private static final String TAG = "ReadingBooksActivity";
    @BindView(R.id.m_simple_ToolBar)
    SimpleToolBar mSimpleToolBar;
    @BindView(R.id.downloadSize)
    TextView downloadSize;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.netSpeed)
    TextView netSpeed;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R.id.pdfview)
    PDFView pdfview;
    /**
     * Created at the end of onCreate and handed to the viewer when refreshUi sees the FINISH
     * status.
     */
    private DefaultScrollHandle defaultScrollHandle;//滚动条
    BookShelfBean book;//书籍实体类，包含书籍数据
    private NumberFormat numberFormat;//数据格式化工具
    /**
     * Either restored or newly created in getPdfFile; it stays null when the book has no path,
     * which is why onDestroy checks it before use.
     */
    private DownloadTask task;//download类
    /**
     * Set only in loadComplete; onBackPressed reads it to choose between saving the offset and
     * simply finishing.
     */
    boolean isloadingCompleted = false;//pdf加载是否完成的标志
    private OnLoadCompleteListener onLoadCompleteListener;//pdf加载完成的listener

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_book);
        ButterKnife.bind(this);//初始化控件
        mSimpleToolBar.setOnLeftClickListener(new View.OnClickListener() {//toolbar返回按钮的监听
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A percent format multiplies by 100 and, with at least two fraction digits, shows a
        // fraction of 0.4567 as 45.67%.
        numberFormat = NumberFormat.getPercentInstance();//格式化百分比
        numberFormat.setMinimumFractionDigits(2);//设置小数点后位数
        pdfview.setBackgroundColor(Color.LTGRAY);//设置pdf文件的背景颜色
        initPdfListener();
        // Must run before getPdfFile, which reads book to find the download path.
        getIntentData();//获取跳转过来时传过来的数据
        getPdfFile();//调用下载pdf文件的方法
        defaultScrollHandle = new DefaultScrollHandle(this);
    }

    /**
     * pdf加载完成后的监听，里面有跳转到之前阅读位置的逻辑
     */
    private void initPdfListener() {
        onLoadCompleteListener = new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {//pdf全文加载完时的回调，里面有先定位到之前的浏览位置的逻辑；
                // 注意：此回调不是指pdf第一页加载完成，所以最好不要再单独设置其他逻辑
                isloadingCompleted = true;
                LogUtils.d(TAG, "refreshUi3: " + System.currentTimeMillis());
                // The saved offset is applied 100 ms after loadComplete rather than inside it;
                // getReadProgress() holds the offset stored by onBackPressed on an earlier visit.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pdfview.setPositionOffset(book.getReadProgress(), true);
                    }
                }, 100);

            }
        };
    }

    /**
     * 下载pdf文件
     */
    private void getPdfFile() {
        // A null book or an empty path shows a warning and returns before any task exists, so the
        // screen stays without a PDF and isloadingCompleted stays false.
        String fileUrl = book != null ? book.getTextPath() : "";
        if (TextUtils.isEmpty(fileUrl)) {
            TopMessageManager.showWarning("暂无书籍");
            return;
        }
        // Download records are looked up by the URL. When one exists, the task is restored from
        // it; otherwise a new GET request is saved and wrapped in a task. Both paths register
        // DesListener under the tag "DesListener" plus a logging listener.
        Progress progress = DownloadManager.getInstance().get(book.getTextPath());//获取此下载对象的下载信息
        if (progress != null) task = OkDownload.restore(progress)
                .register(new DesListener("DesListener"))
                .register(new LogDownloadListener());

        if (task == null) {
            GetRequest<File> request = OkGo.get(book.getTextPath());
            task = OkDownload.request(book.getTextPath(), request)
                    .save()
                    .register(new DesListener("DesListener"))
                    .register(new LogDownloadListener());
        }
        task.start();
    }

    /**
     * 获取intent中传输过来的数据
     */
    private void getIntentData() {
        // The extra "book" must hold a BookShelfBean; if it is missing, book is null and
        // getPdfFile stops at its warning.
        book = (BookShelfBean) getIntent().getSerializableExtra("book");
        LogUtils.d(book);
    }

    /**
     * 保存当前应阅读进度的回调
     */
    @Override
    public void saveReadingProgressSuccess() {
        // The caller receives the same book with its readProgress already updated in
        // onBackPressed, so it can refresh without reloading.
        setResult(200, new Intent().putExtra("book", book));//返回上个页面并存储数据
        finish();
    }

    /**
     * 退出书籍阅读界面
     */
    @Override
    public void onBackPressed() {
        if (isloadingCompleted) {//当书籍加载完成调用保存阅读进度的方法
            float position = pdfview.getPositionOffset();//获取当前浏览位置百分比
            // A one-page document has its offset forced to 1, so reading it counts as fully read.
            if (pdfview.getPageCount() == 1) {
                position = 1;
            }
            book.setReadProgress(position);//手动给book对象赋值方便返回后刷新数据
            // The screen stays open until the presenter reports back: success finishes with a
            // result, error finishes without one.
            mPresenter.saveReadingProgress(book.getBookId(), position);//调用保存阅读进度的方法
        } else {//未加载完成直接退出
            finish();
        }
    }

    /**
     * 在下载监听中对ui和数据实时更新
     */
    private void refreshUi(Progress progress) {
        //文件大小
        String currentSize = Formatter.formatFileSize(this, progress.currentSize);
        String totalSize = Formatter.formatFileSize(this, progress.totalSize);
        downloadSize.setText(currentSize + "/" + totalSize);
        //网速
        String speed = Formatter.formatFileSize(this, progress.speed);
        netSpeed.setText(String.format("%s/s", speed));
        //下载百分比
        tvProgress.setText(numberFormat.format(progress.fraction));
        //progressbar进度
        pbProgress.setMax(10000);
        // With a maximum of 10000, a fraction of 0.4567 becomes 4567, matching the two decimal
        // places of the percent text.
        pbProgress.setProgress((int) (progress.fraction * 10000));

        // Only FINISH does any work here; the other states just leave the views updated above.
        switch (progress.status) {//判断下载状态做不同逻辑处理
            case Progress.PAUSE://暂停
                break;
            case Progress.NONE://未开始
                break;
            case Progress.ERROR://下载出错
                break;
            case Progress.WAITING://正在等待
                break;
            case Progress.LOADING://正在下载
                break;
            case Progress.FINISH://下载完成
                Log.d(TAG, "refreshUi1: " + System.currentTimeMillis());
                // Because DesListener.onFinish is empty and refreshUi is called only from
                // onProgress, the PDF opens only when a progress update carries the FINISH status;
                // onLoad wires in loadComplete, which sets the flag and restores the offset.
                pdfview.fromFile(new File(progress.filePath))//加载本地pdf文件
                        .swipeHorizontal(false)//是否水平滑动
                        .onLoad(onLoadCompleteListener)//pdf加载完成监听
                        .scrollHandle(defaultScrollHandle)//设置滚动条
                        .spacing(10)//设置滚动页面间距
                        .pageFitPolicy(FitPolicy.BOTH)//设置文件在屏幕中的缩放比例
                        .load();//开始加载
                Log.d(TAG, "refreshUi2: " + System.currentTimeMillis());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the listener registered with the tag "DesListener" is removed, so the task stops
        // calling refreshUi on this activity.
        if (task != null) task.unRegister("DesListener");
    }


    @Override
    public void saveReadingProgressError() {
        // Closes without setting a result, so the caller keeps its old copy of the book.
        finish();
    }

    @Override
    public void saveReadingProgressFail() {

    }

    /**
     * 下载监听器
     */
    private class DesListener extends DownloadListener {

        /**
         * The tag passed here is the one onDestroy uses to unregister this listener.
         */
        DesListener(String tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // Each update redraws the download views and, on the FINISH status, opens the PDF.
            refreshUi(progress);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
            // Prints any exception it carries and restarts the same task, so every failure
            // triggers another download attempt from this listener.
            task.restart();
        }

        @Override
        public void onFinish(File file, Progress progress) {
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

}
