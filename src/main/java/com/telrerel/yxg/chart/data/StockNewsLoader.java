/*
 * Loads stock news, notices, research reports and detail records over HTTP and hands the results
 * to a ReportCallback view. Each method builds a fresh RequestBuilder with a URL and its path and
 * form parameters. The four list loaders use subscribe2, and each one reports failure through
 * view.faild(refresh), passing on the refresh flag it was given. The detail loaders use execute
 * with a LifecycleOwner and a NetStateView, and hand the reply to static nested callback classes.
 * Those classes hold the loader and read its view field only when the reply arrives.
 */
package com.telrerel.yxg.chart.data;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.NetStateView;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.ReportCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.JuBean;
import com.telrerel.yxg.module.bean.NewsEntity;
import com.telrerel.yxg.module.bean.ReportEntity;
import com.telrerel.yxg.module.bean.stock.NoticeDetailEntity;

public final class StockNewsLoader {
    private Context context;
    /**
     * Read at reply time, either directly or through loader.view in the nested callbacks, and each
     * use checks it for null first.
     */
    ReportCallback view;

    public StockNewsLoader(Context context, ReportCallback view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The {symbol} placeholder in the URL is filled by addPathParam, and startId and page go as
     * form parameters; refresh is final so both the failure and success handlers can pass it on.
     */
    public final void loadNews(String symbol, String startId, int page, final boolean refresh) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/{symbol}/news";
        RequestBuilder request = builder
                .addPathParam("symbol", symbol)
                .addFormParam("startId", startId)
                .addFormParam("page", page);
        // The failure handler is set on the builder before build(), so the request built from it
        // carries the handler.
        request.failureCallback = new FailureCallback() {
            @Override
            public final void onFailure(Throwable e) {
                //请求失败
                if (view != null) {
                    view.faild(refresh);
                }
            }
        };
        request.build().get().subscribe2(new SuccessCallback<NewsEntity>() {
            @Override
            public final void success(NewsEntity resultEntity) {
                // Only a null entity is skipped here, whereas notices and reports test with
                // EmptyUtils.isEmpty.
                if (resultEntity == null)
                    return;
                if (view != null) {
                    view.getNewsNoticeReportData(resultEntity.getData(), refresh);
                }
            }
        });
    }

    /**
     * Same flow as loadNews, but paged by page alone, with no startId.
     */
    public final void loadNotices(String symbol, int page, final boolean refresh) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/{symbol}/notices";
        RequestBuilder request = builder
                .addPathParam("symbol", symbol)
                .addFormParam("page", page);
        request.failureCallback = new FailureCallback() {
            @Override
            public final void onFailure(Throwable e) {
                //请求失败
                if (view != null) {
                    view.faild(refresh);
                }
            }
        };
        request.build().get().subscribe2(new SuccessCallback<NewsEntity>() {
            @Override
            public final void success(NewsEntity resultEntity) {
                if (EmptyUtils.isEmpty(resultEntity))
                    return;
                if (view != null) {
                    view.getNewsNoticeReportData(resultEntity.getData(), refresh);
                }
            }
        });
    }

    /**
     * Paged by startId alone; results go to the same getNewsNoticeReportData as news and notices.
     */
    public final void loadReports(String symbol, String startId, final boolean refresh) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/{symbol}/reports";
        RequestBuilder request = builder
                .addPathParam("symbol", symbol)
                .addFormParam("startId", startId);
        request.failureCallback = new FailureCallback() {
            @Override
            public final void onFailure(Throwable e) {
                //请求失败
                if (view != null) {
                    view.faild(refresh);
                }
            }
        };
        request.build().get().subscribe2(new SuccessCallback<NewsEntity>() {
            @Override
            public final void success(NewsEntity resultEntity) {
                if (EmptyUtils.isEmpty(resultEntity))
                    return;
                if (view != null) {
                    view.getNewsNoticeReportData(resultEntity.getData(), refresh);
                }

            }
        });
    }

    /**
     * stockCode and category both fill URL placeholders, the page size is fixed by limit 10, and
     * the form key is spelled startID here but startId in the other loaders.
     */
    public final void loadReportList(String stockCode, int category, int startId, final boolean refresh) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/client/stocks/cyzb/report/{stockCode}/{category}";
        RequestBuilder request = builder
                .addPathParam("stockCode", stockCode)
                .addPathParam("category", category)
                .addFormParam("limit", 10)
                .addFormParam("startID", startId);
        request.failureCallback = new FailureCallback() {
            @Override
            public final void onFailure(Throwable e) {
                //请求失败
                if (view != null) {
                    view.faild(refresh);
                }
            }
        };
        request.build().get().subscribe2(new SuccessCallback<ReportEntity>() {
            @Override
            public final void success(ReportEntity resultEntity) {
                if (view != null) {
                    // Report lists go to getReportData, not getNewsNoticeReportData, and the
                    // reports are unwrapped from getData().getReports().
                    view.getReportData(resultEntity.getData().getReports(), refresh);
                }
            }
        });

    }

    /**
     * Loads one notice's details for the view's getNoticeDetails. loadingView shows the request
     * state, and owner ties the request to a lifecycle.
     */
    public final void getNoticeDetails(LifecycleOwner owner, String detailId, NetStateView loadingView) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/notices/{id}";
        builder.lifecycleOwner = owner;
        builder.loadingView = loadingView;
        // Created before the request so the anonymous SuccessCallback can capture it as a final
        // local.
        final NoticeDetailsCallback callback = new NoticeDetailsCallback(this);
        // The typed callback makes the body parse into NoticeDetailEntity before NoticeDetailsCallback reads it.
        builder.addPathParam("id", detailId)
                .build().get().execute(new SuccessCallback<NoticeDetailEntity>() {
                    @Override
                    public final void success(NoticeDetailEntity response) {
                        callback.success(response);
                    }
                });
    }

    /**
     * Loads one research report's details, delivered like a notice through getNoticeDetails.
     */
    public final void getReportById(LifecycleOwner owner, String detailId, NetStateView loadingView) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/reports/{id}";
        builder.lifecycleOwner = owner;
        builder.loadingView = loadingView;
        final ReportDetailsCallback callback = new ReportDetailsCallback(this);
        builder.addPathParam("id", detailId)
                .build().get().execute(new SuccessCallback<NoticeDetailEntity>() {
                    @Override
                    public final void success(NoticeDetailEntity response) {
                        callback.success(response);
                    }
                });
    }

    /**
     * Loads a Ju item's details for the view's getJuDetails; where is the item's kind (1 news,
     * 2 notice, 3 report).
     */
    public final void getJuDetails(LifecycleOwner owner, String detailId, int where, NetStateView loadingView) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/ju/{id}";
        builder.lifecycleOwner = owner;
        builder.loadingView = loadingView;
        final JuDetailsCallback callback = new JuDetailsCallback(this);
        // where is sent as the type form parameter, next to the id path parameter.
        builder.addPathParam("id", detailId)
                .addFormParam("type", where)
                .build().get().execute(new SuccessCallback<Result<JuBean>>() {
                    @Override
                    public final void success(Result<JuBean> response) {
                        callback.success(response);
                    }
                });
    }

    /**
     * Asks a file URL (already ending in "/type") for the file's type, e.g. "pdf", for the view's
     * getFileType.
     */
    public final void getFileType(String url, LifecycleOwner owner, NetStateView loadingView) {
        RequestBuilder builder = new RequestBuilder();
        // The caller's complete URL is used as is, so no path parameters are added.
        builder.url = url;
        builder.lifecycleOwner = owner;
        builder.loadingView = loadingView;
        final FileTypeCallback callback = new FileTypeCallback(this);
        builder.build().get().execute(new SuccessCallback<Result<String>>() {
            @Override
            public final void success(Result<String> response) {
                callback.success(response);
            }
        });
    }

    /**
     * Holds the loader rather than its view, so the view in place when the reply arrives is the
     * one updated; a null or empty entity, as judged by EmptyUtils.isEmpty, is skipped.
     */
    public static final class NoticeDetailsCallback implements SuccessCallback<NoticeDetailEntity> {
        final StockNewsLoader loader;

        public NoticeDetailsCallback(StockNewsLoader loader) {
            this.loader = loader;
        }

        @Override
        public final void success(NoticeDetailEntity resultEntity) {
            if (EmptyUtils.isEmpty(resultEntity))
                return;
            if (loader.view != null) {
                loader.view.getNoticeDetails(resultEntity.getData());
            }
        }
    }

    /**
     * Same checks and target as NoticeDetailsCallback, so report details also reach the view
     * through getNoticeDetails.
     */
    public static final class ReportDetailsCallback implements SuccessCallback<NoticeDetailEntity> {
        final StockNewsLoader loader;

        public ReportDetailsCallback(StockNewsLoader loader) {
            this.loader = loader;
        }

        @Override
        public final void success(NoticeDetailEntity resultEntity) {
            if (EmptyUtils.isEmpty(resultEntity))
                return;
            if (loader.view != null) {
                loader.view.getNoticeDetails(resultEntity.getData());
            }
        }
    }

    /**
     * Unlike the other detail callbacks it makes no emptiness test on the Result before passing
     * getData() to getJuDetails.
     */
    public static final class JuDetailsCallback implements SuccessCallback<Result<JuBean>> {
        final StockNewsLoader loader;

        public JuDetailsCallback(StockNewsLoader loader) {
            this.loader = loader;
        }

        @Override
        public final void success(Result<JuBean> result) {
            if (loader.view != null) {
                loader.view.getJuDetails(result.getData());
            }
        }
    }

    public static final class FileTypeCallback implements SuccessCallback<Result<String>> {
        final StockNewsLoader loader;

        public FileTypeCallback(StockNewsLoader loader) {
            this.loader = loader;
        }

        @Override
        public final void success(Result<String> response) {
            // The raw Result lets getData be cast to CharSequence for the emptiness test and to
            // String for lowercasing; for example, a reply of "PDF" reaches the view as "pdf".
            Result result = (Result) response;
            if (EmptyUtils.isEmpty((CharSequence) result.getData())) {
                return;
            }
            if (loader.view != null && result.getData() != null) {
                loader.view.getFileType(((String) result.getData()).toLowerCase());
            }
        }
    }
}
