/*
 * Turns content items from several sources into page navigation. Detail records, banners and
 * discovery entries are each copied into a CommonJumpBean, with extra values such as source_url,
 * agent, security_code, id, room_id and vodDetails placed in its jump_params map, and then handed
 * to dispatchJump. dispatchJump checks the access flag first. When no jump type is set it decides
 * by media type; otherwise it chooses a page, web view, file viewer, mini program or vendor lookup
 * by jump type. Banner and discovery entries whose jump type needs an article detail request go to
 * a view model instead, and openVendor separately opens a page for the first vendor in a list.
 */
package com.telrerel.yxg.view.navigation;

import android.app.Activity;
import android.content.Intent;

import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.trade.TradeOpenCallback;
import com.telrerel.yxg.trade.TradeAddressRepository;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.FindBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.MapParamsBean;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.wx.WXService;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.find.MarketActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleDetailMessageActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.web.WebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跳转逻辑导航分发器类。
 * 负责根据跳转类型（点播、直播、图文、课程等）进行统一的页面跳转。
 */
public final class JumpNavigator {

    public static boolean jumpInProgress;

    /**
     * 根据 CommonJumpBean 组装的跳转参数对象进行实际跳转操作。
     * 这里包含了核心的分发逻辑，根据不同的 jump_type 和 media_type 转发页面。
     *
     * @param activity 当前的 Activity，用于执行 startActivity。
     * @param bean 构建好的 {@link CommonJumpBean} 数据，包含具体的章节信息和路由键。
     */
    public static void dispatchJump(Activity activity, CommonJumpBean bean) {
        //无权限跳转
        if (bean.getAccess_deny() == 1) {
            // A denied item with a jump type of course_gensee, video_pelvador or short_video still
            // opens its player, with the deny flag passed to TeacherVideoActivity. Any other jump
            // type, or none at all, shows NoPermissionActivity with the whole bean.
            if (!StringUtils3.isEmpty(bean.getJump_type())) {
                String dyjumpType = bean.getJump_type();
                // vodDetails is only present when the bean came from jumpFromGeneralDetails or
                // jumpFromGeneralDetailsWithGuide, which store the detail record under this key.
                // Beans built from banners or discovery entries give null here.
                GeneralDetailsBean vodDetails = (GeneralDetailsBean) bean.getJump_params().get("vodDetails");

                switch (dyjumpType) {
                    case "course_gensee":
                        // Any open ProgramVideoActivity and TeacherVideoActivity are closed before
                        // the new player starts. Both players are closed whichever one is about to
                        // open.
                        ActivityStack.finishActivity(ProgramVideoActivity.class);
                        ActivityStack.finishActivity(TeacherVideoActivity.class);
                        // Empty feed and detail ids are passed as null rather than as empty
                        // strings.
                        TeacherVideoActivity.startActivitys(activity, bean.getCategory(), StringUtils3.isEmpty(bean.getFeedId()) ? null : bean.getFeedId(), StringUtils3.isEmpty(bean.getDetailId()) ? null : bean.getDetailId(), bean.getAccess_deny(), vodDetails);
                        break;
                    case "video_pelvador":
                        ActivityStack.finishActivity(ProgramVideoActivity.class);
                        ActivityStack.finishActivity(TeacherVideoActivity.class);
                        ProgramVideoActivity.startActivitys(activity, bean.getCategory(), StringUtils.isEmpty(bean.getFeedId()) ? null : bean.getFeedId(), String.valueOf(bean.getDetailId()), vodDetails);
                        break;
                    case "short_video":
                        // The bean's own GeneralDetailsBean is preferred, with vodDetails as the
                        // fallback. If both are null, the short video page gets a null content id.
                        GeneralDetailsBean shortDetails = bean.getGeneralDetailsBean() != null ? bean.getGeneralDetailsBean() : vodDetails;
                        ShortVideoActivity.start(activity, false, bean.getCategory(), shortDetails != null ? shortDetails.getContent_id() : null, bean.getTitle());
                        break;
                    default:
                        NoPermissionActivity.start(activity, bean.getTitle(), bean);
                        break;
                }
            } else {
                NoPermissionActivity.start(activity, bean.getTitle(), bean);
            }
            return;
        }

        // 无跳转类型时按媒体类型处理
        String source_url = "";
        // With no jump type the media type decides. "pdf" opens the file browser, "module" opens
        // nothing, and any other value opens the bean's url in WebActivity. A null media type
        // opens nothing.
        if (StringUtils3.isEmpty(bean.getJump_type())) {
            // Only the exact media type "pdf" opens the file viewer, using the bean's source url
            // and title.
            if ("pdf".equals(bean.getMedia_type())) {
                FileBrowserActivity.start(activity, bean.getSourseUrl(), bean.getTitle());
            } else if (bean.getMedia_type() != null && !"module".equals(bean.getMedia_type())) {
                // The share bean takes summary, thumbnail, category and detail id from the
                // GeneralDetailsBean only when one is set. Title and detail url always come from
                // this CommonJumpBean.
                TopicCircleShareBean topicCircleShareBean = new TopicCircleShareBean();
                topicCircleShareBean.setKindId(14);
                if (!StringUtils2.isEmpty(bean.getGeneralDetailsBean())) {
                    topicCircleShareBean.setContent(bean.getGeneralDetailsBean().getSummary());
                    topicCircleShareBean.setThumbCdnUrl(bean.getGeneralDetailsBean().getThumb_cdn_url());
                    topicCircleShareBean.setCategoryKey(bean.getGeneralDetailsBean().getCategory_key());
                    topicCircleShareBean.setDetailId(bean.getGeneralDetailsBean().getDetail_id());
                    topicCircleShareBean.setCategory_name(bean.getGeneralDetailsBean().getCategory_name());
                }
                topicCircleShareBean.setTitle(bean.getTitle());
                topicCircleShareBean.setDetailUrl(bean.getSourseUrl());
                // The agent is read from jump_params only when the "agent" entry passes the
                // StringUtils check; otherwise an empty string is passed.
                WebActivity.start(activity, bean.getSourseUrl(), bean.getTitle(), !StringUtils.isEmpty(bean.getJump_params(), "agent") ? (String) bean.getJump_params().get("agent") : "", true, true, null, topicCircleShareBean);
            }
            return;
        }

        final String jumpType = bean.getJump_type();
        String sourse_url = bean.getSourseUrl();
        String file_url = bean.getFile_url();
        Map<String, Object> jumpParams = bean.getJump_params();
        // source_url stays "" unless jump_params holds a String under "source_url". The banner and
        // discovery paths put one there; the detail paths do not, so for them the pdf and
        // browser_web cases fall back to the bean's own urls.
        if (!StringUtils2.isEmpty(jumpParams)) {
            Object sourceUrlObj = jumpParams.get("source_url");
            if (sourceUrlObj instanceof String) {
                source_url = sourceUrlObj.toString();
            }
        }
        String title = bean.getTitle();
        String file_name = bean.getFile_name();
        CommonJumpBean.TouguDetailBean bundleBean = bean.getTouguDetail();

        String sdk_video_vendor = jumpParams.get("sdk_video_vendor") + "";
        // vodDetails is null for banner and discovery beans. The video cases then start their
        // players without detail data.
        GeneralDetailsBean vodDetails = (GeneralDetailsBean) jumpParams.get("vodDetails");

        // Any jump type beginning with "kgs", for example "kgs_live", is handled before the
        // switch. It opens TopicCircleActivity for the room_id from jump_params, so such types
        // never reach the cases below.
        if (jumpType.startsWith("kgs")) {
            TopicCircleActivity.start(activity, 1, (String) jumpParams.get("room_id"), 30, title);
            return;
        }

        switch (jumpType) {
            case "common_web":
                // Nothing opens when the bean's source url is empty. The share bean is built the
                // same way as in the media-type branch above, but its detail url is the bean's own
                // url.
                if (!StringUtils3.isEmpty(sourse_url)) {
                    TopicCircleShareBean topicCircleShareBean = new TopicCircleShareBean();
                    topicCircleShareBean.setKindId(14);
                    if (!StringUtils2.isEmpty(bean.getGeneralDetailsBean())) {
                        topicCircleShareBean.setContent(bean.getGeneralDetailsBean().getSummary());
                        topicCircleShareBean.setThumbCdnUrl(bean.getGeneralDetailsBean().getThumb_cdn_url());
                        topicCircleShareBean.setCategoryKey(bean.getGeneralDetailsBean().getCategory_key());
                        topicCircleShareBean.setDetailId(bean.getGeneralDetailsBean().getDetail_id());
                        topicCircleShareBean.setCategory_name(bean.getGeneralDetailsBean().getCategory_name());
                    }
                    topicCircleShareBean.setTitle(bean.getTitle());
                    topicCircleShareBean.setDetailUrl(sourse_url);
                    WebActivity.start(activity, sourse_url, title, !StringUtils.isEmpty(jumpParams, "agent") ? (String) jumpParams.get("agent") : "", true, true, null, topicCircleShareBean);
                }
                break;
            case "market":
                activity.startActivity(new Intent(activity, MarketActivity.class));
                break;
            case "open_account":
                // No page is opened directly. When a trade repository is attached and jump_params
                // carries a non-empty security_code, the code is put into the vendor info path as
                // {name} and the GET result goes to TradeOpenCallback, which holds the repository.
                // If any of these is missing, nothing happens.
                TradeAddressRepository tradeAddressRepository = bean.getTraderAddressPresenter();
                if (tradeAddressRepository != null) {
                    if (!StringUtils.isEmpty(jumpParams, "security_code")) {
                        String securityCode = (String) jumpParams.get("security_code");
                        if (!StringUtils.isEmpty(securityCode)) {
                            RequestBuilder builder = new RequestBuilder();
                            builder.url = "/api/v2/sc/vendors/info/{name}";
                            builder.addPathParam("name", securityCode)
                                    .build()
                                    .get()
                                    .execute(new TradeOpenCallback(tradeAddressRepository));
                        }
                    }
                }
                break;
            case "pdf":
                // The url is chosen in this order: the source_url from jump_params with the bean
                // title, then file_url with file_name, then the bean's own url with its title. For
                // example, with source_url "" and file_url "a.pdf", the viewer opens "a.pdf" and
                // uses file_name as its title.
                if (StringUtils2.isEmpty(source_url)) {
                    if (StringUtils2.isEmpty(file_url)) {
                        FileBrowserActivity.start(activity, sourse_url, title);
                    } else {
                        FileBrowserActivity.start(activity, file_url, file_name);
                    }
                } else {
                    FileBrowserActivity.start(activity, source_url, title);
                }
                break;
            case "wx_mini":
                // The mini program id is read from the "id" entry. The banner and discovery paths
                // fill it from the wx id. A toast is shown when the entry is missing.
                if (!StringUtils.isEmpty(jumpParams, "id")) {
                    WXService.getInstance().openWxMini((String) jumpParams.get("id"));
                } else {
                    ToastUtils.showToast("\u5c0f\u7a0b\u5e8fid\u4e3a\u7a7a");
                }
                break;
            case "message":
                // This case only acts when a GeneralDetailsBean is attached, which among the
                // builders here only jumpFromGeneralDetailsWithGuide does.
                if (bean.getGeneralDetailsBean() != null) {
                    TopicCircleDetailMessageActivity.start(activity, bean.getGeneralDetailsBean());
                }
                break;
            case "video_pelvador":
                ActivityStack.finishActivity(ProgramVideoActivity.class);
                ActivityStack.finishActivity(TeacherVideoActivity.class);
                ProgramVideoActivity.startActivitys(activity, bean.getCategory(), StringUtils.isEmpty(bean.getFeedId()) ? null : bean.getFeedId(), String.valueOf(bean.getDetailId()), vodDetails);
                break;
            case "course_gensee":
                ActivityStack.finishActivity(ProgramVideoActivity.class);
                ActivityStack.finishActivity(TeacherVideoActivity.class);
                TeacherVideoActivity.startActivitys(activity, bean.getCategory(), StringUtils3.isEmpty(bean.getFeedId()) ? null : bean.getFeedId(), StringUtils3.isEmpty(bean.getDetailId()) ? null : bean.getDetailId(), bean.getAccess_deny(), vodDetails);
                break;
            case "short_video":
                GeneralDetailsBean shortDetails = bean.getGeneralDetailsBean() != null ? bean.getGeneralDetailsBean() : vodDetails;
                ShortVideoActivity.start(activity, false, bean.getCategory(), shortDetails != null ? shortDetails.getContent_id() : null, bean.getTitle());
                break;
            case "teacher":
                // teacherId comes from the detail owner id in the detail paths, or from
                // teacher_qy_user_id in the banner and discovery paths.
                TeacherHomeActivity.startActivitys(activity, bundleBean.getTeacherId());
                break;
            case "browser_web":
                // The source_url from jump_params is preferred. The bean's own url is used when it
                // is empty.
                if (!StringUtils3.isEmpty(source_url)) {
                    Tool.openWeb(activity, source_url);
                } else {
                    Tool.openWeb(activity, sourse_url);
                }
                break;

            // Jump types not listed here open nothing.
            default:
                break;
        }
    }

    /**
     * 给予统一的详情数据跳转逻辑，绕过 CommonJumpBean 的构建细节
     * @param activity 当前挂载环境上下文
     * @param detail {@link GeneralDetailsBean} 详情数据
     */
    public static void jumpFromGeneralDetails(Activity activity, GeneralDetailsBean detail) {
        // A null detail is ignored and nothing is opened.
        if (detail == null) return;

        CommonJumpBean cjp = new CommonJumpBean();
        CommonJumpBean.TouguDetailBean bundleBean = new CommonJumpBean.TouguDetailBean();
        Map<String, Object> params = new HashMap<>();

        // If reading the access flag throws, 0 is kept, so the item is treated as not denied and
        // navigation goes ahead.
        Integer accessDeny = 0;
        try {
            accessDeny = detail.getAccess_deny();
        } catch (Exception ignore) {

        }
        cjp.setAccess_deny(accessDeny);
        cjp.setCategory(detail.getCategory_key());
        cjp.setDetailId(detail.getDetail_id());
        // Feed ids are set to empty strings, and dispatchJump turns these into null when it starts
        // a player.
        cjp.setFeedId("");
        cjp.setGuide_media(detail.getGuide_media());
        cjp.setJump_type(detail.getJump_type());
        cjp.setMedia_type(detail.getMedia_type());
        cjp.setSource_agent(detail.getSource_agent());
        cjp.setSourseUrl(detail.getSource_url());
        cjp.setTitle(detail.getTitle());
        cjp.setExist_demo_url(detail.getExist_demo_url());
        cjp.setSummary(detail.getSummary());

        bundleBean.setSource(detail.getCategory_name());
        bundleBean.setTeacherId(detail.getOwner_id());
        bundleBean.setId(detail.getDetail_id());
        bundleBean.setFeed_Id("");
        bundleBean.setCategory_key(detail.getCategory_key());

        // Only "agent" and "vodDetails" go into jump_params, and no GeneralDetailsBean or file
        // fields are set on the bean. The share bean's content fields and the file_url branch of
        // the pdf case therefore stay unused on this path.
        params.put("agent", detail.getSource_agent());
        params.put("vodDetails", detail);
        cjp.setExist_demo_url(detail.getExist_demo_url());

        cjp.setTouguDetail(bundleBean);
        cjp.setJump_params(params);

        dispatchJump(activity, cjp);
    }

    /**
     * 将带有向导属性的底层数据对象 ({@link GeneralDetailsBean}) 封装进入跳转 Bean 流程。
     * @param activity 挂载者
     * @param detail 详情数据
     */
    public static void jumpFromGeneralDetailsWithGuide(Activity activity, GeneralDetailsBean detail) {
        // Unlike jumpFromGeneralDetails, this path attaches the detail itself and its file name,
        // size and url. These let the message, short_video and pdf cases use them.
        if (detail == null) return;

        GeneralDetailsBean.JumpParamsBean beans = detail.getJump_params();

        CommonJumpBean cjp = new CommonJumpBean();
        try {
            // If reading the access flag throws, the method returns at once and no page opens.
            cjp.setAccess_deny(detail.getAccess_deny());
        } catch (Exception ignore) {
            //权限返回值有问题时拦截;
            return;
        }
        if (!StringUtils3.isEmpty(detail.getCategory_name())) {
            cjp.setCategoryName(detail.getCategory_name());
        }
        cjp.setDetailId(detail.getDetail_id());
        cjp.setFeedId("");
        cjp.setSummary(detail.getSummary());

        cjp.setDetailId(detail.getDetail_id());
        cjp.setCategory(detail.getCategory_key());
        cjp.setGuide_media(detail.getGuide_media());
        cjp.setJump_type(detail.getJump_type());
        cjp.setMedia_type(detail.getMedia_type());
        cjp.setSourseUrl(detail.getSource_url());
        cjp.setTitle(detail.getTitle());

        Map<String, Object> params = new HashMap<>();
        params.put("vodDetails", detail);
        // With a null category name, the "" + concatenation stores the text "null".
        params.put("title", "" + detail.getCategory_name());
        // guide_url is added only when the detail has its own jump params.
        if (beans != null) {
            params.put("guide_url", "" + detail.getJump_params().getGuide_url());
        }
        cjp.setJump_params(params);
        cjp.setSource_agent(detail.getSource_agent());

        CommonJumpBean.TouguDetailBean bundleBean = new CommonJumpBean.TouguDetailBean();
        bundleBean.setTeacherId(detail.getOwner_id());
        bundleBean.setId(detail.getDetail_id());
        bundleBean.setCategory_key(detail.getCategory_key());
        cjp.setTouguDetail(bundleBean);

        cjp.setGeneralDetailsBean(detail);
        cjp.setExist_demo_url(detail.getExist_demo_url());
        cjp.setFile_name(detail.getFile_name());
        cjp.setFile_size(detail.getFile_size());
        cjp.setFile_url(detail.getFile_url());
        dispatchJump(activity, cjp);

    }

    /**
     * 根据 Banner 特有的跳转参数 (MapParamsBean) 组装成统一的跳转载体。
     * @param activity 挂载者
     * @param banner banner负载
     * @param articleDetailCallbackViewModel 处理用的跳转VM
     */
    public static void jumpFromBanner(Activity activity, BannerBean banner, ArticleDetailCallbackViewModel articleDetailCallbackViewModel) {
        CommonJumpBean cjp = new CommonJumpBean();
        CommonJumpBean.TouguDetailBean bundleBean = new CommonJumpBean.TouguDetailBean();
        Map<String, Object> params = new HashMap<>();
        // If the banner has no jump params, only the trade repository and an empty bundle and map
        // are set, and the bean is dispatched with no jump type.
        if (banner.getJump_params() != null) {
            Object jumpParamsObject = banner.getJump_params();
            // The jump params object is written to JSON and read back as a MapParamsBean. This
            // gives typed getters whatever shape the object arrived in.
            String json = toJson(jumpParamsObject);
            MapParamsBean mapParamsBean = fromJson(json, MapParamsBean.class);

            // Banners of type message, video_pelvador and course_gensee leave here for the view model
            // and never reach dispatchJump.
            if (isArticleDetailType(banner.getJump_type())) {
                jumpFromMapParams(activity, mapParamsBean, articleDetailCallbackViewModel, banner.getTitle());
                return;
            }

            cjp.setAccess_deny(mapParamsBean.getAccess_deny());
            cjp.setCategory(mapParamsBean.getCategory_key());
            cjp.setDetailId(mapParamsBean.getDetail_id());
            cjp.setFeedId(mapParamsBean.getFeed_id());
            cjp.setGuide_media(mapParamsBean.getGuide_media());
            cjp.setJump_type(banner.getJump_type());
            cjp.setMedia_type(mapParamsBean.getMedia_type());
            cjp.setSource_agent(mapParamsBean.getAgent());
            // The bean's own url comes from the banner's source_url field, while the "source_url"
            // entry below comes from the jump params. The pdf and browser_web cases prefer the
            // entry over the field.
            cjp.setSourseUrl(banner.source_url);
            cjp.setTitle(banner.getTitle());

            bundleBean.setSource(mapParamsBean.getCategory_name());
            bundleBean.setTeacherId(mapParamsBean.getTeacher_qy_user_id());
            bundleBean.setId(mapParamsBean.getDetail_id());
            String feedId = mapParamsBean.getFeed_id();
            bundleBean.setFeed_Id(feedId);
            bundleBean.setCategory_key(mapParamsBean.getCategory_key());

            // Each key matches a lookup in dispatchJump: source_url for pdf and browser_web,
            // security_code for open_account, id for wx_mini, agent for the web views, and room_id
            // for "kgs" types.
            params.put("source_url", mapParamsBean.getSource_url());
            params.put("security_code", mapParamsBean.getSecurity_code());
            params.put("id", mapParamsBean.getWx_id());
            params.put("agent", mapParamsBean.getAgent());
            params.put("room_id", mapParamsBean.getRoom_id());
        }
        // The trade repository is attached even when jump params are missing. The open_account
        // case needs it.
        cjp.setTraderAddressPresenter(banner.getTraderAddressPresenter());

        cjp.setTouguDetail(bundleBean);
        cjp.setJump_params(params);
        dispatchJump(activity, cjp);
    }

    /**
     * 基于 MapParamsBean 直接分发图文或直播对象。
     */
    private static void jumpFromMapParams(Activity activity, MapParamsBean mapParamsBean, ArticleDetailCallbackViewModel articleDetailCallbackViewModel, String title) {
        // 检查权限
        if (mapParamsBean.getAccess_deny() == 1) {
            // 跳转到无权限页面
            NoPermissionActivity.start(activity, title, null);
            return;
        }
        // 通过 ViewModel 请求文章详情数据
        articleDetailCallbackViewModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), mapParamsBean.getCategory_key(), mapParamsBean.getFeed_id(), mapParamsBean.getDetail_id());
    }

    /**
     * 这些跳转类型需先通过 ViewModel 请求详情再跳转。
     */
    private static boolean isArticleDetailType(String jumpType) {
        // The match is exact and case-sensitive; a null jump type returns false.
        return "message".equals(jumpType) || "video_pelvador".equals(jumpType) || "course_gensee".equals(jumpType);
    }

    /**
     * 对应 FindBean 数据模型。
     * 复用绝大部分与 Banner 相同的属性提取和分流逻辑。
     * @param activity 挂载者
     * @param find FindBean 对象
     * @param articleDetailCallbackViewModel 处理用的跳转VM
     */
    public static void jumpFromFind(Activity activity, FindBean find, ArticleDetailCallbackViewModel articleDetailCallbackViewModel) {
        CommonJumpBean cjp = new CommonJumpBean();
        CommonJumpBean.TouguDetailBean bundleBean = new CommonJumpBean.TouguDetailBean();
        Map<String, Object> params = new HashMap<>();
        if (find.getJump_params() != null) {
            Object jumpParamsObject = find.getJump_params();
            String json = toJson(jumpParamsObject);
            MapParamsBean mapParamsBean = fromJson(json, MapParamsBean.class);

            // This works like jumpFromBanner, except that the title comes from getName and the
            // bean's own url from the entry's getSource_url.
            if (isArticleDetailType(find.getJump_type())) {
                jumpFromMapParams(activity, mapParamsBean, articleDetailCallbackViewModel, find.getName());
                return;
            }

            cjp.setAccess_deny(mapParamsBean.getAccess_deny());
            cjp.setCategory(mapParamsBean.getCategory_key());
            cjp.setDetailId(mapParamsBean.getDetail_id());
            cjp.setFeedId(mapParamsBean.getFeed_id());
            cjp.setGuide_media(mapParamsBean.getGuide_media());
            cjp.setJump_type(find.getJump_type());
            cjp.setMedia_type(mapParamsBean.getMedia_type());
            cjp.setSource_agent(mapParamsBean.getAgent());
            cjp.setSourseUrl(find.getSource_url());
            cjp.setTitle(find.getName());

            bundleBean.setSource(mapParamsBean.getCategory_name());
            bundleBean.setTeacherId(mapParamsBean.getTeacher_qy_user_id());
            bundleBean.setId(mapParamsBean.getDetail_id());
            String feedId = mapParamsBean.getFeed_id();
            bundleBean.setFeed_Id(feedId);
            bundleBean.setCategory_key(mapParamsBean.getCategory_key());

            // These keys are the same ones jumpFromBanner sets, read by the same cases in
            // dispatchJump.
            params.put("source_url", mapParamsBean.getSource_url());
            params.put("security_code", mapParamsBean.getSecurity_code());
            params.put("id", mapParamsBean.getWx_id());
            params.put("agent", mapParamsBean.getAgent());
            params.put("room_id", mapParamsBean.getRoom_id());
        }
        cjp.setTouguDetail(bundleBean);
        cjp.setTraderAddressPresenter(find.getTraderAddressPresenter());
        cjp.setJump_params(params);
        dispatchJump(activity, cjp);
    }


    /**
     * 将指定的 JSON 字符串转换为指定的类对象。
     * @param json json字符串
     * @param clas 指定的模型类
     * @return 转换成功后的对象实例
     */
    private static <T> T fromJson(String json, Class<T> clas) {
        return GsonUtil.getInstance().fromJson(json, clas);
    }

    /**
     * 将任意构建数据结构转为序列化的 String 文本。
     * @param body 入参内容
     * @return 返回 json
     */
    private static String toJson(Object body) {
        if (body == null) {
            return "Null";
        }
        return GsonUtil.getInstance().toJson(body);
    }

    /**
     * 根据列表中第一个 VendorBean 打开对应页面。
     * @param vendorBeans 卖方对象集
     * @param key 类型值，仅为 3 时处理
     * @param mContext 上下文句柄
     */
    public static void openVendor(List<VendorBean> vendorBeans, int key, Activity mContext) {
        if (StringUtils.isEmpty(vendorBeans)) return;
        // Only the first vendor is used; any later entries are ignored.
        VendorBean vendorBean = vendorBeans.get(0);
        if (StringUtils.isEmpty(vendorBean.getName()) || StringUtils.isEmpty(vendorBean.getOpenUrl())) {
            //名称或链接为空时直接返回
            return;
        }
        // Any key other than 3 opens nothing, even for a valid vendor.
        if (key == 3) {
            // Vendor names are compared exactly and case-sensitively. "xsd" opens its url through
            // Tool.openWeb instead of the in-app WebActivity.
            if (vendorBean.getName().equals("xsd")) {
                Tool.openWeb(mContext, vendorBean.getOpenUrl());
            } else if (vendorBean.getName().equals("dgzq") || vendorBean.getName().equals("jzzq")) {
                HashMap<String, String> headers = new HashMap<>();
            } else {
                // For other vendor names, the in-app web page opens only when the vendor has a
                // title.
                if (!StringUtils.isEmpty(vendorBean.getTitle())) {
                    WebActivity.start(mContext, vendorBean.getOpenUrl(), vendorBean.getTitle(), "");
                }
            }
        }
    }
}
