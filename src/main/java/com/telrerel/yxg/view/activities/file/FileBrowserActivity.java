/*
 * Shows a downloaded document. It reads a URL and a display name from its launch extras, gives the
 * name a ".pdf" extension when it has none, and registers itself as the download view model's
 * callback before asking for file permission. Each permission callback checks connectivity, shows
 * a loading dialog and starts the download. When the file arrives, a PDF is rendered in the
 * embedded viewer; any other type goes to an external opener and the screen closes.
 */
package com.telrerel.yxg.view.activities.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.codec.UrlFileNameUtil;
import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.FileDownloadCallback;
import com.telrerel.yxg.databinding.PdfViewBinding;
import com.telrerel.yxg.utils.OpenFileUtil;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.viewmodel.pdf.PdfDownloadViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;

/**
 * pdf文件
 */
public class FileBrowserActivity extends PermissionCheckerActivity<PdfViewBinding> implements FileDownloadCallback {

    private static final String FILE_URL = "file_url";
    private static final String FILE_NAME = "file_name";
    private String fileUrl;
    private String fileName;

    private PdfDownloadViewModel downloadModel;
    private int progress = 0;
    private Runnable showFileRunnable;
    public static final String IS_LOAD_SUCCESS = "is_load_success";

    public static void start(Context context, String url, String fileTitle) {

        // Nothing is launched for an empty URL or a null context; an empty title is still passed
        // on and replaced in initView.
        if (StringUtils2.isEmpty(url) || context == null) {
            return;
        }

        Intent intent = new Intent(context, FileBrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(FILE_NAME, fileTitle);
        bundle.putString(FILE_URL, url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).showLeftView().setLeftClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }).setTitle(fileName);
    }

    @Override
    protected void initView(PdfViewBinding binding) {
        fileUrl = getIntent().getStringExtra(FILE_URL);
        fileName = getIntent().getStringExtra(FILE_NAME);
        // Without a URL nothing else is set up: no title bar, no view model and no permission
        // request.
        if (StringUtils2.isEmpty(fileUrl)) {
            return;
        }
        // For example, "report" becomes "report.pdf", "a.docx" keeps its name, and an empty name
        // is taken from the URL's file name plus ".pdf".
        if (StringUtils2.isEmpty(fileName)) {
            fileName = UrlFileNameUtil.getFileName(fileUrl);
            fileName = fileName + ".pdf";
        } else {
            if (StringUtils2.isEmpty(FileExtensionUtil.getExtension(fileName))) {
                fileName = fileName + ".pdf";
            }
        }
        initTitleBar();
        //获取ViewModel
        downloadModel = new ViewModelProvider(this).get(PdfDownloadViewModel.class);
        //传入回调
        downloadModel.callback = this;
        // downloadModel and its callback are assigned before the permission request because
        // fileBrowser and fileBrowser13 call downloadModel, and the result comes back through
        // downLoadResult.
        requestFileBrowserPermission();
    }

    /**
     * 查看文件
     */
    @Override
    public void fileBrowser() {
        if (!Tool.IsHaveInternet(AppContext.getContext())) {
            ToastUtils.showToast("没有网络,无法查看");
            return;
        }
        LoadingDialog.show(this);
        downloadModel.downloadPdf(fileName, fileUrl);
    }

    @Override
    public void fileBrowser13() {
        if (!Tool.IsHaveInternet(AppContext.getContext())) {
            ToastUtils.showToast("没有网络,无法查看");
            return;
        }
        LoadingDialog.show(this);
        downloadModel.downloadPdf(fileName, fileUrl);
    }

    @Override
    public void downLoadResult(File file) {
        // The type is judged from the saved file's path, not from fileName. A path ending in
        // ".docx" goes to the external opener and the activity finishes, while ".PDF" also matches
        // because the comparison ignores case.
        String type = file.getPath();
        if (!"pdf".equalsIgnoreCase(FileExtensionUtil.getExtension(type))) {
            LoadingDialog.dismiss();
            OpenFileUtil.openFileByPath(getApplicationContext(), file.getPath());
            finish();
        } else {
            //当文件已经下载完了就显示
            showPdfFile(file);
        }
    }

    private void showPdfFile(File pdfFile) {
        LoadingDialog.dismiss();
        // The dialog is dismissed at once, but the view swap and load are queued on the shared app
        // handler instead of running inside the download callback; page 0 is shown first.
        AppContext.getHandler().post(() -> {
            mbind.container.setVisibility(View.GONE);
            mbind.pdfView.setVisibility(View.VISIBLE);
            mbind.pdfView.fromFile(pdfFile)
                    .defaultPage(0)
                    .load();
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_browser;
    }
}
