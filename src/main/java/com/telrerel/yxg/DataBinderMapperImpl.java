/*
 * Turns a layout id plus an inflated root view into the matching binding object, and turns a view
 * tag back into a layout id. A static SparseIntArray first maps each R.layout value to a local
 * number from 1 to 264. getDataBinder switches on that number, requires the root view's tag to
 * equal the single string expected for that layout, and constructs the paired binding class; it
 * throws when the tag is absent or different. getLayoutId runs the other direction through a
 * string-keyed HashMap held in a nested class, and convertBrIdToString reads a five-entry table of
 * variable names. collectDependencies hands back two further mappers, from the androidx base
 * adapters package and from com.telrerel.lib_common.
 */
package com.telrerel.yxg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.databinding.CheckOtherAccountBinding;
import com.telrerel.yxg.databinding.CompanyAccountBinding;
import com.telrerel.yxg.databinding.ComplaintDetailBinding;
import com.telrerel.yxg.databinding.PackageDetailBinding;
import com.telrerel.yxg.databinding.ConfirmPhoneBinding;
import com.telrerel.yxg.databinding.MyDanmuBinding;
import com.telrerel.yxg.databinding.ComplaintFormBinding;
import com.telrerel.yxg.databinding.ConfirmPhoneSmsBinding;
import com.telrerel.yxg.databinding.EditChannelBinding;
import com.telrerel.yxg.databinding.PdfBrowserBindingImpl;
import com.telrerel.yxg.databinding.BannerEntryBindingImpl;
import com.telrerel.yxg.databinding.ViewPagerBindingImpl;
import com.telrerel.yxg.databinding.ImageCountBindingImpl;
import com.telrerel.yxg.databinding.IndicatorPagerBindingImpl;
import com.telrerel.yxg.databinding.NoScrollPagerBindingImpl;
import com.telrerel.yxg.databinding.LiveVideoBindingImpl;
import com.telrerel.yxg.databinding.LoginBindingImpl;
import com.telrerel.yxg.databinding.MainBindingImpl;
import com.telrerel.yxg.databinding.StockDetailBinding;
import com.telrerel.yxg.databinding.FragmentContainerBinding;
import com.telrerel.yxg.databinding.MessageListBinding;
import com.telrerel.yxg.databinding.AsqListBinding;
import com.telrerel.yxg.databinding.TabIndicatorBinding;
import com.telrerel.yxg.databinding.MyCommentBinding;
import com.telrerel.yxg.databinding.AsqPagerBinding;
import com.telrerel.yxg.databinding.NoPermissionBinding;
import com.telrerel.yxg.databinding.NoticeCenterBinding;
import com.telrerel.yxg.databinding.OptionalManageBinding;
import com.telrerel.yxg.databinding.OrderPayBinding;
import com.telrerel.yxg.databinding.ContractStepBinding;
import com.telrerel.yxg.databinding.RelativeRootBinding;
import com.telrerel.yxg.databinding.TopicChatBinding;
import com.telrerel.yxg.databinding.ProgramPlaybackBinding;
import com.telrerel.yxg.databinding.ResultStatusBinding;
import com.telrerel.yxg.databinding.TitleBarBinding;
import com.telrerel.yxg.databinding.RegisterBinding;
import com.telrerel.yxg.databinding.RiseRangeBinding;
import com.telrerel.yxg.databinding.AccountSettingsBinding;
import com.telrerel.yxg.databinding.SearchHistoryBinding;
import com.telrerel.yxg.databinding.AboutUsBinding;
import com.telrerel.yxg.databinding.PhotoSelectBinding;
import com.telrerel.yxg.databinding.StatusRecyclerBinding;
import com.telrerel.yxg.databinding.SettingsBinding;
import com.telrerel.yxg.databinding.ViewPagerBinding2;
import com.telrerel.yxg.databinding.ActivitySplitPayBinding;
import com.telrerel.yxg.databinding.ActivityStockDetailBinding;
import com.telrerel.yxg.databinding.ActivityNewsDetailBinding;
import com.telrerel.yxg.databinding.TitleBarLayoutBinding;
import com.telrerel.yxg.databinding.FragmentPackageListBinding;
import com.telrerel.yxg.databinding.FragmentRecyclerStatusBinding;
import com.telrerel.yxg.databinding.ActivityTeacherHomeBinding;
import com.telrerel.yxg.databinding.ActivityTeacherVideoBinding;
import com.telrerel.yxg.databinding.TopicCircleChatBindingImpl;
import com.telrerel.yxg.databinding.CommentBindingImpl;
import com.telrerel.yxg.databinding.PublishTopicBindingImpl;
import com.telrerel.yxg.databinding.TitleStatusBindingImpl;
import com.telrerel.yxg.databinding.NoMessageBindingImpl;
import com.telrerel.yxg.databinding.RecyclerRefreshBindingImpl;
import com.telrerel.yxg.databinding.TradeListBindingImpl;
import com.telrerel.yxg.databinding.UpdatePasswordBindingImpl;
import com.telrerel.yxg.databinding.VendorChooseBindingImpl;
import com.telrerel.yxg.databinding.LiveListBindingImpl;
import com.telrerel.yxg.databinding.SearchBindingImpl;
import com.telrerel.yxg.databinding.WebBindingImpl;
import com.telrerel.yxg.databinding.PhoneBindingImpl;
import com.telrerel.yxg.databinding.ListWithStatusBindingImpl;
import com.telrerel.yxg.databinding.PayBindingImpl;
import com.telrerel.yxg.databinding.ChatInputBindingImpl;
import com.telrerel.yxg.databinding.TitleBarBindingImpl;
import com.telrerel.yxg.databinding.ChatInputBinding;
import com.telrerel.yxg.databinding.ChildItemBinding;
import com.telrerel.yxg.databinding.NoPermissionBinding2;
import com.telrerel.yxg.databinding.ChatMessageMenuBinding;
import com.telrerel.yxg.databinding.ChatCopyBinding;
import com.telrerel.yxg.databinding.AllRecyclerBinding;
import com.telrerel.yxg.databinding.ArticleRecyclerBinding;
import com.telrerel.yxg.databinding.CourseRecyclerBinding;
import com.telrerel.yxg.databinding.CollectionDayWatchBinding;
import com.telrerel.yxg.databinding.ProgrammeRecyclerBinding;
import com.telrerel.yxg.databinding.CollectionRecommendBindingImpl;
import com.telrerel.yxg.databinding.VideoRecyclerBindingImpl;
import com.telrerel.yxg.databinding.TipRecyclerBindingImpl;
import com.telrerel.yxg.databinding.TwitterRecyclerBindingImpl;
import com.telrerel.yxg.databinding.CommentKeyboardBindingImpl;
import com.telrerel.yxg.databinding.CourseFragmentBindingImpl;
import com.telrerel.yxg.databinding.CourseVideoBindingImpl;
import com.telrerel.yxg.databinding.KLineBindingImpl;
import com.telrerel.yxg.databinding.KLinePermissionBindingImpl;
import com.telrerel.yxg.databinding.MarketRecyclerBindingImpl;
import com.telrerel.yxg.databinding.TransactionListBinding;
import com.telrerel.yxg.databinding.EmojiViewPagerBinding;
import com.telrerel.yxg.databinding.FindFragmentBinding;
import com.telrerel.yxg.databinding.FiveDayMinuteBinding;
import com.telrerel.yxg.databinding.AppBaseBinding;
import com.telrerel.yxg.databinding.MinuteChartBinding;
import com.telrerel.yxg.databinding.OrderBookBinding;
import com.telrerel.yxg.databinding.GroupManageBinding;
import com.telrerel.yxg.databinding.HomeBinding2;
import com.telrerel.yxg.databinding.HomeFragmentBinding;
import com.telrerel.yxg.databinding.PosterCopyBinding;
import com.telrerel.yxg.databinding.TeacherKitsBinding;
import com.telrerel.yxg.databinding.KlineLandscapeBinding;
import com.telrerel.yxg.databinding.LiveListBinding;
import com.telrerel.yxg.databinding.XRecyclerKeyboardBinding;
import com.telrerel.yxg.databinding.LoginPhoneBinding;
import com.telrerel.yxg.databinding.LoginSmsBinding;
import com.telrerel.yxg.databinding.OptionalStockBinding;
import com.telrerel.yxg.databinding.MinuteFragmentBinding;
import com.telrerel.yxg.databinding.MinuteLandscapeBinding;
import com.telrerel.yxg.databinding.TitleBarBinding2;
import com.telrerel.yxg.databinding.CommentKeyboardBinding2;
import com.telrerel.yxg.databinding.SendListBinding;
import com.telrerel.yxg.databinding.MarketListBinding;
import com.telrerel.yxg.databinding.OptionalStockBinding2;
import com.telrerel.yxg.databinding.FragmentMyBinding;
import com.telrerel.yxg.databinding.ItemTeacherArticleBinding;
import com.telrerel.yxg.databinding.QuotationOptionalBinding;
import com.telrerel.yxg.databinding.RecentlyRecyclerBinding;
import com.telrerel.yxg.databinding.SelectCourseBinding;
import com.telrerel.yxg.databinding.VideoListBinding;
import com.telrerel.yxg.databinding.TitleBarBindingImpl2;
import com.telrerel.yxg.databinding.RefreshListBindingImpl;
import com.telrerel.yxg.databinding.IndicatorViewPagerBindingImpl;
import com.telrerel.yxg.databinding.VideoCollectionBindingImpl;
import com.telrerel.yxg.databinding.NewsItemBindingImpl;
import com.telrerel.yxg.databinding.ChatInputBindingImpl2;
import com.telrerel.yxg.databinding.ShortVideoBindingImpl;
import com.telrerel.yxg.databinding.CommentDialogBindingImpl;
import com.telrerel.yxg.databinding.StockDetailBindingImpl;
import com.telrerel.yxg.databinding.OptionStockBinding;
import com.telrerel.yxg.databinding.AllRecyclerBinding2;
import com.telrerel.yxg.databinding.ArticleRecyclerBinding2;
import com.telrerel.yxg.databinding.TeacherCourseVideoBinding;
import com.telrerel.yxg.databinding.TopRecyclerBinding;
import com.telrerel.yxg.databinding.TopicBinding;
import com.telrerel.yxg.databinding.DetailTopicCircleBinding;
import com.telrerel.yxg.databinding.OpenAccountBinding;
import com.telrerel.yxg.databinding.CollectionVideoBinding;
import com.telrerel.yxg.databinding.VideoCollectionBinding2;
import com.telrerel.yxg.databinding.VideoWebBinding;
import com.telrerel.yxg.databinding.CommentBinding2;
import com.telrerel.yxg.databinding.IndexBoardBinding;
import com.telrerel.yxg.databinding.ComplaintItemBindingImpl;
import com.telrerel.yxg.databinding.VideoCollectionItemBinding;
import com.telrerel.yxg.databinding.DayWatchBinding;
import com.telrerel.yxg.databinding.TextBinding;
import com.telrerel.yxg.databinding.FastContentBindingImpl;
import com.telrerel.yxg.databinding.PhotoViewBinding2;
import com.telrerel.yxg.databinding.ItemStockEditBinding;
import com.telrerel.yxg.databinding.NewsItemBinding;
import com.telrerel.yxg.databinding.EventDetailItemBinding;
import com.telrerel.yxg.databinding.IpoPurchaseItemBinding;
import com.telrerel.yxg.databinding.IpoListingItemBinding;
import com.telrerel.yxg.databinding.MarketChildItemBinding;
import com.telrerel.yxg.databinding.MoreItemBinding;
import com.telrerel.yxg.databinding.MarketHeadItemBinding;
import com.telrerel.yxg.databinding.EvaluateItemBinding;
import com.telrerel.yxg.databinding.OptionalGroupItemBinding;
import com.telrerel.yxg.databinding.StockQuoteBindingImpl;
import com.telrerel.yxg.databinding.RemoveOptionalStockBindingImpl;
import com.telrerel.yxg.databinding.AddStockBindingImpl;
import com.telrerel.yxg.databinding.CategoryItemBindingImpl;
import com.telrerel.yxg.databinding.ShareTopicCircleBindingImpl;
import com.telrerel.yxg.databinding.TradeItemBindingImpl;
import com.telrerel.yxg.databinding.WarningTipBindingImpl;
import com.telrerel.yxg.databinding.BuyTextBindingImpl;
import com.telrerel.yxg.databinding.CommentDetailBindingImpl;
import com.telrerel.yxg.databinding.ReferPdfItemBindingImpl;
import com.telrerel.yxg.databinding.VideoCollectionBinding3;
import com.telrerel.yxg.databinding.DocumentDetailBinding;
import com.telrerel.yxg.databinding.VideoCardBinding;
import com.telrerel.yxg.databinding.PdfItemBinding2;
import com.telrerel.yxg.databinding.ReferItemBinding2;
import com.telrerel.yxg.databinding.LockedVideoCardBinding;
import com.telrerel.yxg.databinding.BindXueguanBinding;
import com.telrerel.yxg.databinding.ClassesVideoBinding;
import com.telrerel.yxg.databinding.ThumbItemBinding;
import com.telrerel.yxg.databinding.VideoCollectionVoteBinding;
import com.telrerel.yxg.databinding.CommentItemBinding;
import com.telrerel.yxg.databinding.ChatInputBinding3;
import com.telrerel.yxg.databinding.MagicIndicatorBinding;
import com.telrerel.yxg.databinding.NoPermissionRefreshBinding;
import com.telrerel.yxg.databinding.ChatExtraBinding;
import com.telrerel.yxg.databinding.NoPermissionTipBinding;
import com.telrerel.yxg.databinding.NoPermissionTipScrollBinding;
import com.telrerel.yxg.databinding.NoPermissionTipLinearBinding;
import com.telrerel.yxg.databinding.NoPermissionColumnBinding2;
import com.telrerel.yxg.databinding.LinearRootBinding;
import com.telrerel.yxg.databinding.NullContentBinding;
import com.telrerel.yxg.databinding.HintHelpBindingImpl;
import com.telrerel.yxg.databinding.OrderInfoBindingImpl;
import com.telrerel.yxg.databinding.OrderPayBindingImpl;
import com.telrerel.yxg.databinding.ChatTabBindingImpl;
import com.telrerel.yxg.databinding.FindItemBindingImpl;
import com.telrerel.yxg.databinding.ShortVideoItemBindingImpl;
import com.telrerel.yxg.databinding.PaymentAmountBindingImpl;
import com.telrerel.yxg.databinding.StockDetailsBindingImpl;
import com.telrerel.yxg.databinding.TeacherInfoBindingImpl;
import com.telrerel.yxg.databinding.ToolbarBindingImpl;
import com.telrerel.yxg.databinding.TeacherTextBindingImpl;
import com.telrerel.yxg.databinding.CommentItemBinding2;
import com.telrerel.yxg.databinding.BuyTelPageBinding;
import com.telrerel.yxg.databinding.TipWebPageBinding;
import com.telrerel.yxg.databinding.CertificationBinding;
import com.telrerel.yxg.databinding.NameEditBinding;
import com.telrerel.yxg.databinding.CheckRecordBinding;
import com.telrerel.yxg.databinding.BankFormBinding;
import com.telrerel.yxg.databinding.HotRadarBindingImpl;
import com.telrerel.yxg.databinding.ActivityHotRadarCycleLayoutBindingImpl;
import com.telrerel.yxg.databinding.ActivityHotRadarDateLayoutBindingImpl;
import com.telrerel.yxg.databinding.HotRadarDetailBindingImpl;
import com.telrerel.yxg.databinding.ActivityHotRadarTimeLayoutBindingImpl;
import com.telrerel.yxg.databinding.HotspotStockSelectionBindingImpl;
import com.telrerel.yxg.databinding.ActivityLivePlayBackBindingImpl;
import com.telrerel.yxg.databinding.MyMedalsBindingImpl;
import com.telrerel.yxg.databinding.MessageDetailsBindingImpl;
import com.telrerel.yxg.databinding.MonitorRangeBindingImpl;
import com.telrerel.yxg.databinding.ActivityMyGuessBindingImpl;
import com.telrerel.yxg.databinding.ActivityMySendBindingImpl;
import com.telrerel.yxg.databinding.NoPermissionAdImageBindingImpl;
import com.telrerel.yxg.databinding.ActivityNotifySettingBindingImpl;
import com.telrerel.yxg.databinding.ActivityRecommendReadBindingImpl;
import com.telrerel.yxg.databinding.ActivityTopicCircleSearchBindingImpl;
import com.telrerel.yxg.databinding.ZsListBindingImpl;
import com.telrerel.yxg.databinding.LivePlayerBindingImpl;
import com.telrerel.yxg.databinding.FragmentArticleCollectionBindingImpl;
import com.telrerel.yxg.databinding.FragmentBottomBlockDateBindingImpl;
import com.telrerel.yxg.databinding.FragmentBottomBlockMarketBindingImpl;
import com.telrerel.yxg.databinding.FragmentBottomBlockTimeIntervalBindingImpl;
import com.telrerel.yxg.databinding.FragmentCapitalDetailChartBindingImpl;
import com.telrerel.yxg.databinding.FragmentHotRadarDetailBindingImpl;
import com.telrerel.yxg.databinding.FragmentHotspotStockContentBindingImpl;
import com.telrerel.yxg.databinding.FragmentHotspotStockContentCycleBarBindingImpl;
import com.telrerel.yxg.databinding.FragmentHotspotStockContentDateBarBindingImpl;
import com.telrerel.yxg.databinding.FragmentHotspotStockContentDrawerHandleBindingImpl;
import com.telrerel.yxg.databinding.FragmentHotspotStockContentNoticeContentBindingImpl;
import com.telrerel.yxg.databinding.FragmentHotspotStockContentRotationBarBindingImpl;
import com.telrerel.yxg.databinding.FragmentHotspotStockContentTimeBarBindingImpl;
import com.telrerel.yxg.databinding.FragmentLiveqaBindingImpl;
import com.telrerel.yxg.databinding.FragmentMainCapitalChartBindingImpl;
import com.telrerel.yxg.databinding.MonitorRangePlateBindingImpl;
import com.telrerel.yxg.databinding.MonitorRangeZoneBindingImpl;
import com.telrerel.yxg.databinding.FragmentMonitorRangeZoneSortHeaderBindingImpl;
import com.telrerel.yxg.databinding.FragmentPlateRadarBindingImpl;
import com.telrerel.yxg.databinding.FragmentPlateTypeAllRightHeaderBindingImpl;
import com.telrerel.yxg.databinding.FragmentPlateTypeAllRightTitleBindingImpl;
import com.telrerel.yxg.databinding.FragmentPrivateBindingImpl;
import com.telrerel.yxg.databinding.FragmentQuantificationContentBindingImpl;
import com.telrerel.yxg.databinding.FragmentQuantificationContentDateLayoutBindingImpl;
import com.telrerel.yxg.databinding.FragmentQuantificationContentDrawerHandleBindingImpl;
import com.telrerel.yxg.databinding.FragmentQuantificationContentModeSwitchLayoutBindingImpl;
import com.telrerel.yxg.databinding.FragmentQuantificationContentNoticeLayoutBindingImpl;
import com.telrerel.yxg.databinding.FragmentQuantificationContentQuantificationLayoutBindingImpl;
import com.telrerel.yxg.databinding.StockCapitalBindingImpl;
import com.telrerel.yxg.databinding.FragmentZsListBindingImpl;
import com.telrerel.yxg.databinding.ItemSearchUserBindingImpl;
import com.telrerel.yxg.databinding.LandLiveKeyboardBindingImpl;
import com.telrerel.yxg.databinding.LiveKeyboardBindingImpl;
import com.telrerel.yxg.databinding.QuoteKeyboardLayoutBindingImpl;
import com.telrerel.yxg.databinding.SearchUserBindingImpl;
import com.telrerel.yxg.databinding.ChatDialogBindingImpl;
import com.telrerel.yxg.databinding.FragmentPlateTypeAllRightTitleLayoutBindingImpl;
import com.telrerel.yxg.databinding.ActivityWatchBackBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four things must stay in step for a layout to be usable here: its R.layout value is put into
 * INTERNAL_LAYOUT_ID_LOOKUP with a local number, that number has a case that constructs a binding,
 * and the case's literal matches the tag the root view carries. getLayoutId also needs the same
 * literal as a key in InnerLayoutIdLookup. getLayoutId uses neither the first table nor the
 * switch, so the two directions can drift apart without any run-time error. The class has no
 * instance fields, so every instance reads the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers run from 1 to 264 with no gaps or repeats. They have to be compile-time int
   * constants because they are used as case labels. A repeated value is a compile error from the
   * duplicate case, while a value of 0 compiles but is never matched, because of the check against
   * 0 in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYASQRESULT = 1;

  /**
   * Number 2 is reached only through the put for R.layout.activity_about_us, and it only selects
   * the case that builds AboutUsBinding. Its value matters solely because it differs from every
   * other constant here.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 2;

  /**
   * The constant names follow the layout names, not the binding classes. Number 3 is
   * activity_all_pay, and its case builds PayBindingImpl, so to trace a layout, search for its
   * layout name in the put, the constant and the case.
   */
  private static final int LAYOUT_ACTIVITYALLPAY = 3;

  private static final int LAYOUT_ACTIVITYAPPBASE = 4;

  private static final int LAYOUT_ACTIVITYAPPBASETITLE = 5;

  /**
   * Numbers 6 and 25 cover activity_big_image and activity_h5_big_image. Their tags differ, and
   * their cases build PhotoViewBinding2 and ViewPagerBindingImpl, so a view from one of these
   * layouts cannot be bound through the other's number.
   */
  private static final int LAYOUT_ACTIVITYBIGIMAGE = 6;

  /**
   * Number 7 is one of four layouts whose names contain xueguan: 7, 27, 54 and 62. Each has its
   * own tag and binding class, and only 7 is served by a class carrying the same word,
   * BindXueguanBinding.
   */
  private static final int LAYOUT_ACTIVITYBINDXUEGUAN = 7;

  private static final int LAYOUT_ACTIVITYBUYKITWEBVIEW = 8;

  private static final int LAYOUT_ACTIVITYCANCELLATIONACCOUNT = 9;

  private static final int LAYOUT_ACTIVITYCERTIFICATION = 10;

  private static final int LAYOUT_ACTIVITYCHANGENAME = 11;

  private static final int LAYOUT_ACTIVITYCHECKACCOUNTRECORD = 12;

  private static final int LAYOUT_ACTIVITYCHECKBANKACCOUNT = 13;

  private static final int LAYOUT_ACTIVITYCHECKOTHERACCOUNT = 14;

  private static final int LAYOUT_ACTIVITYCOMPANYACCOUNT = 15;

  private static final int LAYOUT_ACTIVITYCOMPLAINT = 16;

  private static final int LAYOUT_ACTIVITYCONFIRMORDER = 17;

  private static final int LAYOUT_ACTIVITYCONFIRMPHONE = 18;

  private static final int LAYOUT_ACTIVITYDANMUDETAILS = 19;

  private static final int LAYOUT_ACTIVITYDESTROYACCOUNT = 20;

  private static final int LAYOUT_ACTIVITYDESTROYACCOUNTCONFIRM = 21;

  private static final int LAYOUT_ACTIVITYDOMAINSWITCH = 22;

  private static final int LAYOUT_ACTIVITYFILEBROWSER = 23;

  private static final int LAYOUT_ACTIVITYGUIDE = 24;

  private static final int LAYOUT_ACTIVITYH5BIGIMAGE = 25;

  private static final int LAYOUT_ACTIVITYIMAGEVIEW = 26;

  private static final int LAYOUT_ACTIVITYINVITEXUEGUAN = 27;

  private static final int LAYOUT_ACTIVITYKLINELANDSCAPE = 28;

  private static final int LAYOUT_ACTIVITYLIVEVIDEOBASE = 29;

  /**
   * Number 30: R.layout.activity_login is put with this value, and the case for 30 checks the tag
   * layout/activity_login_0 and returns LoginBindingImpl. Because the put and the case both refer
   * to this constant and not to the literal 30, changing the value here keeps both uses in step,
   * as long as it stays unique.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 30;

  /**
   * Number 31 takes activity_main to MainBindingImpl by the same path. getLayoutId never reads
   * this constant; it works on R.layout values directly, so renumbering has no effect on tag
   * lookups.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 31;

  private static final int LAYOUT_ACTIVITYMARKETABSCOMMONDETAIL = 32;

  private static final int LAYOUT_ACTIVITYMARKETACTIVITY = 33;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 34;

  private static final int LAYOUT_ACTIVITYMYASQLIST = 35;

  private static final int LAYOUT_ACTIVITYMYCOLLECTION = 36;

  private static final int LAYOUT_ACTIVITYMYCOMMENTS = 37;

  private static final int LAYOUT_ACTIVITYNEWASQ = 38;

  /**
   * Number 39 (activity_no_permission) and number 221 (activity_no_permission_image) are separate
   * layouts. The case for 39 builds NoPermissionBinding and the case for 221 builds
   * NoPermissionAdImageBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYNOPERMISSION = 39;

  private static final int LAYOUT_ACTIVITYNOTICECENTER = 40;

  private static final int LAYOUT_ACTIVITYOPTIONALSTOCK = 41;

  private static final int LAYOUT_ACTIVITYORDERPAY = 42;

  private static final int LAYOUT_ACTIVITYORDERSTEP = 43;

  private static final int LAYOUT_ACTIVITYPERSONCENTER = 44;

  private static final int LAYOUT_ACTIVITYPRIVATEWORKCHAT = 45;

  private static final int LAYOUT_ACTIVITYPROGRAMVIDEO = 46;

  private static final int LAYOUT_ACTIVITYQRCODERESULT = 47;

  private static final int LAYOUT_ACTIVITYRECENTLYVIEWED = 48;

  private static final int LAYOUT_ACTIVITYREGISTER = 49;

  private static final int LAYOUT_ACTIVITYRISERANGE = 50;

  private static final int LAYOUT_ACTIVITYSAFETYUS = 51;

  private static final int LAYOUT_ACTIVITYSEARCHDZ = 52;

  private static final int LAYOUT_ACTIVITYSELECTCOURSEVIDEO = 53;

  private static final int LAYOUT_ACTIVITYSELECTXUEGUAN = 54;

  private static final int LAYOUT_ACTIVITYSETTING = 55;

  private static final int LAYOUT_ACTIVITYSHORTVIDEO = 56;

  private static final int LAYOUT_ACTIVITYSPLITPAY = 57;

  private static final int LAYOUT_ACTIVITYSTOCKINDEXDETAIL = 58;

  private static final int LAYOUT_ACTIVITYSTOCKINFOCONTENT = 59;

  private static final int LAYOUT_ACTIVITYSTUDYHISTORY = 60;

  private static final int LAYOUT_ACTIVITYSUBMITORDER = 61;

  private static final int LAYOUT_ACTIVITYSWITCHXUEGUAN = 62;

  private static final int LAYOUT_ACTIVITYTEACHERHOME = 63;

  private static final int LAYOUT_ACTIVITYTEACHERVIDEO = 64;

  private static final int LAYOUT_ACTIVITYTOPICCIRCLEDETAIL = 65;

  private static final int LAYOUT_ACTIVITYTOPICCIRCLEMESSAGEDETAIL = 66;

  private static final int LAYOUT_ACTIVITYTOPICCIRCLEPUBLISH = 67;

  private static final int LAYOUT_ACTIVITYTOPICCIRCLESTOCK = 68;

  private static final int LAYOUT_ACTIVITYTOPICCIRCLETEACHER = 69;

  private static final int LAYOUT_ACTIVITYTOPICDANMUDETAILS = 70;

  private static final int LAYOUT_ACTIVITYTRADE = 71;

  private static final int LAYOUT_ACTIVITYUPDATALOGINPWD = 72;

  private static final int LAYOUT_ACTIVITYVENDORCHOOSE = 73;

  private static final int LAYOUT_ACTIVITYVIDEOPROGRAM = 74;

  private static final int LAYOUT_ACTIVITYVIDEOSEARCH = 75;

  /**
   * Number 76 ends the run of activity_ layouts. From 77 to 208 the numbering continues through
   * the other prefixes, such as buy_, fragment_, item_ and layout_, ordered by layout name.
   */
  private static final int LAYOUT_ACTIVITYWEB = 76;

  private static final int LAYOUT_BUYTELLAYOUT = 77;

  private static final int LAYOUT_COLLECTIONCOURSENEWVIDEOFRAGMENT = 78;

  private static final int LAYOUT_COMMENTKEYBOARDLAYOUT = 79;

  private static final int LAYOUT_COMMONHEADLAYOUT = 80;

  private static final int LAYOUT_DANMUCHATKEYBOARDLAYOUT = 81;

  private static final int LAYOUT_DANMURECYCLERHEADERLAYOUT = 82;

  private static final int LAYOUT_DATAERROR = 83;

  private static final int LAYOUT_DIALOGCHATPOP = 84;

  private static final int LAYOUT_DIALOGCOLLECTIONPOP = 85;

  private static final int LAYOUT_FRAGMENTCOLLECTIONALL = 86;

  /**
   * Number 87, fragment_collection_article, is a different layout from 227,
   * fragment_article_collection. The first builds ArticleRecyclerBinding and the second builds
   * FragmentArticleCollectionBindingImpl, so the reversed word order does not mean a shared
   * binding.
   */
  private static final int LAYOUT_FRAGMENTCOLLECTIONARTICLE = 87;

  private static final int LAYOUT_FRAGMENTCOLLECTIONCOURSE = 88;

  private static final int LAYOUT_FRAGMENTCOLLECTIONDAYWATCHVIDEO = 89;

  private static final int LAYOUT_FRAGMENTCOLLECTIONPROGRAMME = 90;

  private static final int LAYOUT_FRAGMENTCOLLECTIONRECOMMEND = 91;

  private static final int LAYOUT_FRAGMENTCOLLECTIONSHORTVIDEO = 92;

  private static final int LAYOUT_FRAGMENTCOLLECTIONTIPS = 93;

  private static final int LAYOUT_FRAGMENTCOLLECTIONTWITTER = 94;

  private static final int LAYOUT_FRAGMENTCOURSECOMMENT = 95;

  private static final int LAYOUT_FRAGMENTCOURSEINFO = 96;

  private static final int LAYOUT_FRAGMENTCOURSEVIDEOLIST = 97;

  private static final int LAYOUT_FRAGMENTDAY = 98;

  private static final int LAYOUT_FRAGMENTDAYLANDSCAPE = 99;

  private static final int LAYOUT_FRAGMENTDETAIL = 100;

  private static final int LAYOUT_FRAGMENTDETAILLANDSCAPE = 101;

  private static final int LAYOUT_FRAGMENTEMOJI = 102;

  private static final int LAYOUT_FRAGMENTFIND = 103;

  private static final int LAYOUT_FRAGMENTFIVEDAY = 104;

  private static final int LAYOUT_FRAGMENTFIVEDAYLANDSCAPE = 105;

  private static final int LAYOUT_FRAGMENTFIVERANGELANDSCAPE = 106;

  private static final int LAYOUT_FRAGMENTGROUPMANAGE = 107;

  private static final int LAYOUT_FRAGMENTHOME = 108;

  private static final int LAYOUT_FRAGMENTHOMEOPTIONALSTOCK = 109;

  private static final int LAYOUT_FRAGMENTINVITEINFO = 110;

  private static final int LAYOUT_FRAGMENTKITSTEACHER = 111;

  private static final int LAYOUT_FRAGMENTKLINELANDSCAPE = 112;

  private static final int LAYOUT_FRAGMENTLIVELISTVIDEO = 113;

  private static final int LAYOUT_FRAGMENTLIVEQAVIDEO = 114;

  private static final int LAYOUT_FRAGMENTLOGINPWD = 115;

  private static final int LAYOUT_FRAGMENTLOGINSMS = 116;

  private static final int LAYOUT_FRAGMENTMARKET = 117;

  private static final int LAYOUT_FRAGMENTMINUTE = 118;

  private static final int LAYOUT_FRAGMENTMINUTELANDSCAPE = 119;

  private static final int LAYOUT_FRAGMENTMYTITLELAYOUT = 120;

  private static final int LAYOUT_FRAGMENTMYRECEIVECOMMENTS = 121;

  private static final int LAYOUT_FRAGMENTMYSENDCOMMENTS = 122;

  private static final int LAYOUT_FRAGMENTOPTIONALMARKET = 123;

  private static final int LAYOUT_FRAGMENTOPTIONALSTOCK = 124;

  private static final int LAYOUT_FRAGMENTPERSONCENTER = 125;

  private static final int LAYOUT_FRAGMENTPROGRAMINTRODUCTION = 126;

  private static final int LAYOUT_FRAGMENTQUOTATIONOPTIONBASE = 127;

  private static final int LAYOUT_FRAGMENTRECENTLYVIEWED = 128;

  private static final int LAYOUT_FRAGMENTSELECTCOURSE = 129;

  private static final int LAYOUT_FRAGMENTSELECTVIDEO = 130;

  private static final int LAYOUT_FRAGMENTSHORTVIDEO = 131;

  private static final int LAYOUT_FRAGMENTSHORTVIDEOCOLLECTION = 132;

  private static final int LAYOUT_FRAGMENTSHORTVIDEOCOLLECTIONLIST = 133;

  private static final int LAYOUT_FRAGMENTSHORTVIDEOINTRODUCTION = 134;

  private static final int LAYOUT_FRAGMENTSHORTVIDEOKEYBOARD = 135;

  private static final int LAYOUT_FRAGMENTSHORTVIDEOLAYOUT = 136;

  private static final int LAYOUT_FRAGMENTSHORTVIDEOWONDERFULCOMMENT = 137;

  private static final int LAYOUT_FRAGMENTSTOCKINDEXDETAIL = 138;

  private static final int LAYOUT_FRAGMENTSTOCKMANAGE = 139;

  private static final int LAYOUT_FRAGMENTTEACHERALLCONTENT = 140;

  private static final int LAYOUT_FRAGMENTTEACHERARTICLE = 141;

  private static final int LAYOUT_FRAGMENTTEACHERCOURSEVIDEO = 142;

  private static final int LAYOUT_FRAGMENTTEACHERTOPICCORCLE = 143;

  private static final int LAYOUT_FRAGMENTTOPICCIRCLE = 144;

  private static final int LAYOUT_FRAGMENTTOPICCIRCLELIST = 145;

  private static final int LAYOUT_FRAGMENTTRADENOTLOGIN = 146;

  /**
   * Number 147 (fragment_video_collect) and number 148 (fragment_video_collection) differ only in
   * the ending collect versus collection. They map to CollectionVideoBinding and
   * VideoCollectionBinding2, and each accepts only its own tag.
   */
  private static final int LAYOUT_FRAGMENTVIDEOCOLLECT = 147;

  private static final int LAYOUT_FRAGMENTVIDEOCOLLECTION = 148;

  private static final int LAYOUT_FRAGMENTWEBLAYOUT = 149;

  private static final int LAYOUT_FRAGMENTWONDERFULCOMMENT = 150;

  /**
   * Number 151 belongs to hoom_index_head_layout, spelled that way in the put, the tag literal,
   * the message and the HashMap key. Whatever the spelling, all four places must carry exactly the
   * same letters, because the tag comparison is character for character.
   */
  private static final int LAYOUT_HOOMINDEXHEADLAYOUT = 151;

  private static final int LAYOUT_ITEMCOMPLAINT = 152;

  private static final int LAYOUT_ITEMCOURSEVIDEOLIST = 153;

  private static final int LAYOUT_ITEMDAYWATCHVIDEOLAYOUT = 154;

  private static final int LAYOUT_ITEMDIALOGPHONE = 155;

  private static final int LAYOUT_ITEMFASTCONTENT = 156;

  private static final int LAYOUT_ITEMGROUPMANAGE = 157;

  /**
   * Number 158 (item_home_news_layout) is bound by NewsItemBinding, while 134
   * (fragment_short_video_introduction) is bound by NewsItemBindingImpl. These are two distinct
   * classes whose names differ only by the Impl suffix.
   */
  private static final int LAYOUT_ITEMHOMENEWSLAYOUT = 158;

  private static final int LAYOUT_ITEMHOMESEVENLAYOUT = 159;

  private static final int LAYOUT_ITEMIOPPURCHASELAYOUT = 160;

  private static final int LAYOUT_ITEMIOPTOBELISTEDLAYOUT = 161;

  private static final int LAYOUT_ITEMMARKETCHILD = 162;

  private static final int LAYOUT_ITEMMARKETFATHER = 163;

  private static final int LAYOUT_ITEMMARKETHEAD = 164;

  private static final int LAYOUT_ITEMNEWCHATLEFTEVALUATE = 165;

  private static final int LAYOUT_ITEMOPTIONALGROUP = 166;

  private static final int LAYOUT_ITEMOPTIONALSTOCK = 167;

  private static final int LAYOUT_ITEMREMOVEOPTIONALSTOCK = 168;

  private static final int LAYOUT_ITEMSEARCH = 169;

  private static final int LAYOUT_ITEMSEARCHVIDEOLAYOUT = 170;

  private static final int LAYOUT_ITEMSHARETOPICCIRCLE = 171;

  private static final int LAYOUT_ITEMTRADELAYOUT = 172;

  private static final int LAYOUT_ITEMWARNINGTIP = 173;

  private static final int LAYOUT_KFYYBUTTONLAYOUT = 174;

  private static final int LAYOUT_LAYOUTDANMUDETAILSITEM = 175;

  private static final int LAYOUT_LAYOUTITEMTOPICDETAILMESSAGE = 176;

  private static final int LAYOUT_LAYOUTITMESHORTVIDEOCOLLECTION = 177;

  private static final int LAYOUT_LAYOUTITMETEACHERBIGPIC = 178;

  private static final int LAYOUT_LAYOUTITMETEACHERNULLVIEW = 179;

  private static final int LAYOUT_LAYOUTITMETEACHERPDF = 180;

  private static final int LAYOUT_LAYOUTITMETEACHERREFER = 181;

  private static final int LAYOUT_LAYOUTITMETEACHERSHORTVIDEO = 182;

  private static final int LAYOUT_LAYOUTITMETEACHERVIDEO = 183;

  private static final int LAYOUT_LAYOUTITMETITLEIMAGE = 184;

  private static final int LAYOUT_LAYOUTITMEVIDEOCOLLECTION = 185;

  private static final int LAYOUT_LAYOUTMYRECEIVECOMMENTITEM = 186;

  private static final int LAYOUT_LIVEVIDEOKEYBOARDLAYOUT = 187;

  private static final int LAYOUT_MINUTELANDSCAPERIGHTLAYOUT = 188;

  private static final int LAYOUT_NETERROR = 189;

  private static final int LAYOUT_NEWCHATKEYBOARDLAYOUT = 190;

  private static final int LAYOUT_NODATACOLUMN = 191;

  private static final int LAYOUT_NODATACOLUMNLIST = 192;

  private static final int LAYOUT_NODATACOLUMNVIDEO = 193;

  private static final int LAYOUT_NOPERMISSIONCOLUMNNEW = 194;

  private static final int LAYOUT_NOPERMISSIONTIPLAYOUT = 195;

  private static final int LAYOUT_NULLOPTIONALLAYOUT = 196;

  private static final int LAYOUT_ORDEREMPTYLAYOUT = 197;

  private static final int LAYOUT_PACKAGECONTENTLAYOUT = 198;

  private static final int LAYOUT_PAYWAYLAYOUT = 199;

  private static final int LAYOUT_PUBLISHTGKEYBOARD = 200;

  private static final int LAYOUT_RCFINDITEM = 201;

  private static final int LAYOUT_RCSHORTVIDEOLISTITEM = 202;

  private static final int LAYOUT_SPLITAMOUNTLAYOUT = 203;

  private static final int LAYOUT_STOCKDETAILSLAYOUT = 204;

  private static final int LAYOUT_TEACHERHOMEHEADLAYOUT = 205;

  private static final int LAYOUT_TEACHERTOOLBARLAYOUT = 206;

  private static final int LAYOUT_TOPICTALENTLAYOUT = 207;

  /**
   * Number 208 closes the run ordered by layout name. From 209 the order starts again at
   * activity_hot_radar, so a new entry is not placed by its name; only the uniqueness of its
   * number matters.
   */
  private static final int LAYOUT_VODCOMMENTLISTITEM = 208;

  /**
   * Numbers 209 to 213 form the activity_hot_radar family. Number 212 (activity_hot_radar_detail)
   * and number 232 (fragment_hot_radar_detail) are separate layouts with separate classes,
   * HotRadarDetailBindingImpl and FragmentHotRadarDetailBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYHOTRADAR = 209;

  private static final int LAYOUT_ACTIVITYHOTRADARCYCLELAYOUT = 210;

  private static final int LAYOUT_ACTIVITYHOTRADARDATELAYOUT = 211;

  private static final int LAYOUT_ACTIVITYHOTRADARDETAIL = 212;

  private static final int LAYOUT_ACTIVITYHOTRADARTIMELAYOUT = 213;

  private static final int LAYOUT_ACTIVITYHOTSPOTSTOCKSELECTION = 214;

  private static final int LAYOUT_ACTIVITYLIVEPLAYBACK = 215;

  private static final int LAYOUT_ACTIVITYMEDALS = 216;

  private static final int LAYOUT_ACTIVITYMESSAGEDETAILSVIEW = 217;

  private static final int LAYOUT_ACTIVITYMONITORRANGE = 218;

  private static final int LAYOUT_ACTIVITYMYGUESS = 219;

  private static final int LAYOUT_ACTIVITYMYSEND = 220;

  private static final int LAYOUT_ACTIVITYNOPERMISSIONIMAGE = 221;

  private static final int LAYOUT_ACTIVITYNOTIFYSETTING = 222;

  private static final int LAYOUT_ACTIVITYRECOMMENDREAD = 223;

  private static final int LAYOUT_ACTIVITYTOPICCIRCLESEARCH = 224;

  private static final int LAYOUT_ACTIVITYZSLIST = 225;

  /**
   * Number 226 is activity_zslive, with no underscore after zs, while 225 is activity_zs_list.
   * They are distinct keys and tags, and the case for 226 builds LivePlayerBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYZSLIVE = 226;

  private static final int LAYOUT_FRAGMENTARTICLECOLLECTION = 227;

  private static final int LAYOUT_FRAGMENTBOTTOMBLOCKDATE = 228;

  private static final int LAYOUT_FRAGMENTBOTTOMBLOCKMARKET = 229;

  private static final int LAYOUT_FRAGMENTBOTTOMBLOCKTIMEINTERVAL = 230;

  private static final int LAYOUT_FRAGMENTCAPITALDETAILCHART = 231;

  private static final int LAYOUT_FRAGMENTHOTRADARDETAIL = 232;

  private static final int LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENT = 233;

  private static final int LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTCYCLEBAR = 234;

  private static final int LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTDATEBAR = 235;

  private static final int LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTDRAWERHANDLE = 236;

  private static final int LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTNOTICECONTENT = 237;

  private static final int LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTROTATIONBAR = 238;

  private static final int LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTTIMEBAR = 239;

  /**
   * Number 240 is fragment_liveqa, distinct from 114, fragment_live_qa_video. Their cases build
   * FragmentLiveqaBindingImpl and XRecyclerKeyboardBinding.
   */
  private static final int LAYOUT_FRAGMENTLIVEQA = 240;

  private static final int LAYOUT_FRAGMENTMAINCAPITALCHART = 241;

  private static final int LAYOUT_FRAGMENTMONITORRANGEPLATE = 242;

  private static final int LAYOUT_FRAGMENTMONITORRANGEZONE = 243;

  private static final int LAYOUT_FRAGMENTMONITORRANGEZONESORTHEADER = 244;

  /**
   * Number 245 is fragment_plate_type_all, and its case builds FragmentPlateRadarBindingImpl.
   * Numbers 246, 247 and 263 are the right header, the right title and the right title layout that
   * share this prefix, each with its own class.
   */
  private static final int LAYOUT_FRAGMENTPLATETYPEALL = 245;

  private static final int LAYOUT_FRAGMENTPLATETYPEALLRIGHTHEADER = 246;

  private static final int LAYOUT_FRAGMENTPLATETYPEALLRIGHTTITLE = 247;

  private static final int LAYOUT_FRAGMENTPRIVATE = 248;

  private static final int LAYOUT_FRAGMENTQUANTIFICATIONCONTENT = 249;

  private static final int LAYOUT_FRAGMENTQUANTIFICATIONCONTENTDATELAYOUT = 250;

  private static final int LAYOUT_FRAGMENTQUANTIFICATIONCONTENTDRAWERHANDLE = 251;

  private static final int LAYOUT_FRAGMENTQUANTIFICATIONCONTENTMODESWITCHLAYOUT = 252;

  private static final int LAYOUT_FRAGMENTQUANTIFICATIONCONTENTNOTICELAYOUT = 253;

  private static final int LAYOUT_FRAGMENTQUANTIFICATIONCONTENTQUANTIFICATIONLAYOUT = 254;

  private static final int LAYOUT_FRAGMENTSTOCKCAPITAL = 255;

  /**
   * Number 256 is fragment_zs_list; the activity with the same stem is 225. The two tags differ in
   * the activity_ versus fragment_ prefix, so each view binds only through its own number.
   */
  private static final int LAYOUT_FRAGMENTZSLIST = 256;

  private static final int LAYOUT_ITEMSEARCHUSER = 257;

  private static final int LAYOUT_LANDLIVEKEYBOARD = 258;

  private static final int LAYOUT_LIVEKEYBOARD = 259;

  private static final int LAYOUT_QUOTEKEYBOARDLAYOUT = 260;

  private static final int LAYOUT_SEARCHUSERDIALOG = 261;

  private static final int LAYOUT_TOPICCHATDIALOG = 262;

  /**
   * Numbers 263 and 247 share the prefix fragment_plate_type_all_right_title. Because the tag
   * check uses whole-string equality, the tag ending in _title_0 never satisfies the case
   * expecting _title_layout_0, and the reverse holds too.
   */
  private static final int LAYOUT_FRAGMENTPLATETYPEALLRIGHTTITLELAYOUT = 263;

  /**
   * 264 is also the entry count behind both map capacities. Adding a layout takes the next number,
   * 265, plus a put here, a case in the switch and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYWATCHBACK = 264;

  /**
   * The 264 is only a starting size; SparseIntArray grows past it if more layouts are added. Keys
   * are kept sorted and searched by binary search, so the order of the puts below has no effect on
   * lookups.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(264);

  static {
    // Keys are the R.layout values that callers pass as layoutId, and values are the local
    // numbers. A layout missing from this block gets 0 from the lookup and therefore null from
    // getDataBinder, even if a case for its intended number exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_a_s_q_result, LAYOUT_ACTIVITYASQRESULT);
    // Putting the same key twice keeps only the later value. Two puts for one R.layout value would
    // quietly send that layout to the second number only, leaving the first number's case
    // unreachable for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_pay, LAYOUT_ACTIVITYALLPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_base, LAYOUT_ACTIVITYAPPBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_base_title, LAYOUT_ACTIVITYAPPBASETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_image, LAYOUT_ACTIVITYBIGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_xueguan, LAYOUT_ACTIVITYBINDXUEGUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_kit_web_view, LAYOUT_ACTIVITYBUYKITWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation_account, LAYOUT_ACTIVITYCANCELLATIONACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_certification, LAYOUT_ACTIVITYCERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_name, LAYOUT_ACTIVITYCHANGENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_account_record, LAYOUT_ACTIVITYCHECKACCOUNTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_bank_account, LAYOUT_ACTIVITYCHECKBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_other_account, LAYOUT_ACTIVITYCHECKOTHERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_account, LAYOUT_ACTIVITYCOMPANYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint, LAYOUT_ACTIVITYCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_order, LAYOUT_ACTIVITYCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_phone, LAYOUT_ACTIVITYCONFIRMPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_danmu_details, LAYOUT_ACTIVITYDANMUDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_destroy_account, LAYOUT_ACTIVITYDESTROYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_destroy_account_confirm, LAYOUT_ACTIVITYDESTROYACCOUNTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_domain_switch, LAYOUT_ACTIVITYDOMAINSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_browser, LAYOUT_ACTIVITYFILEBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5_big_image, LAYOUT_ACTIVITYH5BIGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_view, LAYOUT_ACTIVITYIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_xueguan, LAYOUT_ACTIVITYINVITEXUEGUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kline_landscape, LAYOUT_ACTIVITYKLINELANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_video_base, LAYOUT_ACTIVITYLIVEVIDEOBASE);
    // Worked path: a caller passing R.layout.activity_login gets 30 here. The switch then takes
    // the case for 30, and a root view tagged layout/activity_login_0 yields LoginBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // If this put used LAYOUT_ACTIVITYLOGIN by mistake, activity_main views would reach the case
    // for 30. There their tag layout/activity_main_0 would be compared with
    // layout/activity_login_0, fail, and raise IllegalArgumentException, so a crossed put shows up
    // at the tag check, not as a wrong binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_abs_common_detail, LAYOUT_ACTIVITYMARKETABSCOMMONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_activity, LAYOUT_ACTIVITYMARKETACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_a_s_q_list, LAYOUT_ACTIVITYMYASQLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collection, LAYOUT_ACTIVITYMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_comments, LAYOUT_ACTIVITYMYCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_a_s_q, LAYOUT_ACTIVITYNEWASQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_permission, LAYOUT_ACTIVITYNOPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_center, LAYOUT_ACTIVITYNOTICECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_optional_stock, LAYOUT_ACTIVITYOPTIONALSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_pay, LAYOUT_ACTIVITYORDERPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_step, LAYOUT_ACTIVITYORDERSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_center, LAYOUT_ACTIVITYPERSONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_work_chat, LAYOUT_ACTIVITYPRIVATEWORKCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_program_video, LAYOUT_ACTIVITYPROGRAMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_result, LAYOUT_ACTIVITYQRCODERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recently_viewed, LAYOUT_ACTIVITYRECENTLYVIEWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rise_range, LAYOUT_ACTIVITYRISERANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safety_us, LAYOUT_ACTIVITYSAFETYUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_dz, LAYOUT_ACTIVITYSEARCHDZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_course_video, LAYOUT_ACTIVITYSELECTCOURSEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_xueguan, LAYOUT_ACTIVITYSELECTXUEGUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_video, LAYOUT_ACTIVITYSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_split_pay, LAYOUT_ACTIVITYSPLITPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_index_detail, LAYOUT_ACTIVITYSTOCKINDEXDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_info_content, LAYOUT_ACTIVITYSTOCKINFOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_history, LAYOUT_ACTIVITYSTUDYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_submit_order, LAYOUT_ACTIVITYSUBMITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_xueguan, LAYOUT_ACTIVITYSWITCHXUEGUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_home, LAYOUT_ACTIVITYTEACHERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_video, LAYOUT_ACTIVITYTEACHERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_circle_detail, LAYOUT_ACTIVITYTOPICCIRCLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_circle_message_detail, LAYOUT_ACTIVITYTOPICCIRCLEMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_circle_publish, LAYOUT_ACTIVITYTOPICCIRCLEPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_circle_stock, LAYOUT_ACTIVITYTOPICCIRCLESTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_circle_teacher, LAYOUT_ACTIVITYTOPICCIRCLETEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_danmu_details, LAYOUT_ACTIVITYTOPICDANMUDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade, LAYOUT_ACTIVITYTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_updata_login_pwd, LAYOUT_ACTIVITYUPDATALOGINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vendor_choose, LAYOUT_ACTIVITYVENDORCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_program, LAYOUT_ACTIVITYVIDEOPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_search, LAYOUT_ACTIVITYVIDEOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    // This is the first key outside the activity_ prefix. Any layout name works as a key; the
    // prefix has no meaning to the lookup, only the R.layout value does.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buy_tel_layout, LAYOUT_BUYTELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_course_new_video_fragment, LAYOUT_COLLECTIONCOURSENEWVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_keyboard_layout, LAYOUT_COMMENTKEYBOARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_head_layout, LAYOUT_COMMONHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.danmu_chat_keyboard_layout, LAYOUT_DANMUCHATKEYBOARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.danmu_recycler_header_layout, LAYOUT_DANMURECYCLERHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_error, LAYOUT_DATAERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_pop, LAYOUT_DIALOGCHATPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_collection_pop, LAYOUT_DIALOGCOLLECTIONPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_all, LAYOUT_FRAGMENTCOLLECTIONALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_article, LAYOUT_FRAGMENTCOLLECTIONARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_course, LAYOUT_FRAGMENTCOLLECTIONCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_day_watch_video, LAYOUT_FRAGMENTCOLLECTIONDAYWATCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_programme, LAYOUT_FRAGMENTCOLLECTIONPROGRAMME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_recommend, LAYOUT_FRAGMENTCOLLECTIONRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_shortvideo, LAYOUT_FRAGMENTCOLLECTIONSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_tips, LAYOUT_FRAGMENTCOLLECTIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_twitter, LAYOUT_FRAGMENTCOLLECTIONTWITTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_comment, LAYOUT_FRAGMENTCOURSECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_info, LAYOUT_FRAGMENTCOURSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_video_list, LAYOUT_FRAGMENTCOURSEVIDEOLIST);
    // R.layout.fragment_day maps to 98 and R.layout.fragment_day_landscape to 99. Portrait and
    // landscape are therefore separate layout values with separate cases, KLineBindingImpl and
    // KLinePermissionBindingImpl, not one layout resolved two ways.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day, LAYOUT_FRAGMENTDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_landscape, LAYOUT_FRAGMENTDAYLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_landscape, LAYOUT_FRAGMENTDETAILLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emoji, LAYOUT_FRAGMENTEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_five_day, LAYOUT_FRAGMENTFIVEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_five_day_landscape, LAYOUT_FRAGMENTFIVEDAYLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_five_range_landscape, LAYOUT_FRAGMENTFIVERANGELANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_manage, LAYOUT_FRAGMENTGROUPMANAGE);
    // fragment_home gets 108 and fragment_home_optionalstock gets 109. These are two keys and two
    // cases; the shorter name's tag is not a prefix match for the longer one under equals.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_optionalstock, LAYOUT_FRAGMENTHOMEOPTIONALSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_info, LAYOUT_FRAGMENTINVITEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kits_teacher, LAYOUT_FRAGMENTKITSTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kline_landscape, LAYOUT_FRAGMENTKLINELANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_list_video, LAYOUT_FRAGMENTLIVELISTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_qa_video, LAYOUT_FRAGMENTLIVEQAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_pwd, LAYOUT_FRAGMENTLOGINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_sms, LAYOUT_FRAGMENTLOGINSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market, LAYOUT_FRAGMENTMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_minute, LAYOUT_FRAGMENTMINUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_minute_landscape, LAYOUT_FRAGMENTMINUTELANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_title_layout, LAYOUT_FRAGMENTMYTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myreceive_comments, LAYOUT_FRAGMENTMYRECEIVECOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mysend_comments, LAYOUT_FRAGMENTMYSENDCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_optional_market, LAYOUT_FRAGMENTOPTIONALMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_optional_stock, LAYOUT_FRAGMENTOPTIONALSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_center, LAYOUT_FRAGMENTPERSONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_program_introduction, LAYOUT_FRAGMENTPROGRAMINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quotation_option_base, LAYOUT_FRAGMENTQUOTATIONOPTIONBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recently_viewed, LAYOUT_FRAGMENTRECENTLYVIEWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_course, LAYOUT_FRAGMENTSELECTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_video, LAYOUT_FRAGMENTSELECTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short_video, LAYOUT_FRAGMENTSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short_video_collection, LAYOUT_FRAGMENTSHORTVIDEOCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short_video_collection_list, LAYOUT_FRAGMENTSHORTVIDEOCOLLECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short_video_introduction, LAYOUT_FRAGMENTSHORTVIDEOINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short_video_keyboard, LAYOUT_FRAGMENTSHORTVIDEOKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short_video_layout, LAYOUT_FRAGMENTSHORTVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short_video_wonderful_comment, LAYOUT_FRAGMENTSHORTVIDEOWONDERFULCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_index_detail, LAYOUT_FRAGMENTSTOCKINDEXDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_manage, LAYOUT_FRAGMENTSTOCKMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_all_content, LAYOUT_FRAGMENTTEACHERALLCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_article, LAYOUT_FRAGMENTTEACHERARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_course_video, LAYOUT_FRAGMENTTEACHERCOURSEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_topic_corcle, LAYOUT_FRAGMENTTEACHERTOPICCORCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_circle, LAYOUT_FRAGMENTTOPICCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_circle_list, LAYOUT_FRAGMENTTOPICCIRCLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_not_login, LAYOUT_FRAGMENTTRADENOTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_collect, LAYOUT_FRAGMENTVIDEOCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_collection, LAYOUT_FRAGMENTVIDEOCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_layout, LAYOUT_FRAGMENTWEBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wonderful_comment, LAYOUT_FRAGMENTWONDERFULCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hoom_index_head_layout, LAYOUT_HOOMINDEXHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_complaint, LAYOUT_ITEMCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_video_list, LAYOUT_ITEMCOURSEVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_day_watch_video_layout, LAYOUT_ITEMDAYWATCHVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_phone, LAYOUT_ITEMDIALOGPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fast_content, LAYOUT_ITEMFASTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_manage, LAYOUT_ITEMGROUPMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_news_layout, LAYOUT_ITEMHOMENEWSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_seven_layout, LAYOUT_ITEMHOMESEVENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iop_purchase_layout, LAYOUT_ITEMIOPPURCHASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_iop_tobe_listed_layout, LAYOUT_ITEMIOPTOBELISTEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_child, LAYOUT_ITEMMARKETCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_father, LAYOUT_ITEMMARKETFATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_head, LAYOUT_ITEMMARKETHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_chat_left_evaluate, LAYOUT_ITEMNEWCHATLEFTEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_optional_group, LAYOUT_ITEMOPTIONALGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_optional_stock, LAYOUT_ITEMOPTIONALSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_remove_optional_stock, LAYOUT_ITEMREMOVEOPTIONALSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_video_layout, LAYOUT_ITEMSEARCHVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_topic_circle, LAYOUT_ITEMSHARETOPICCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_layout, LAYOUT_ITEMTRADELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_warning_tip, LAYOUT_ITEMWARNINGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kfyy_button_layout, LAYOUT_KFYYBUTTONLAYOUT);
    // layout_danmu_details_item (175) and activity_danmu_details (19) are both keyed here by their
    // own R.layout values. A view from either layout resolves only to its own number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_danmu_details_item, LAYOUT_LAYOUTDANMUDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_topic_detail_message, LAYOUT_LAYOUTITEMTOPICDETAILMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_itme_short_video_collection, LAYOUT_LAYOUTITMESHORTVIDEOCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_itme_teacher_bigpic, LAYOUT_LAYOUTITMETEACHERBIGPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_itme_teacher_nullview, LAYOUT_LAYOUTITMETEACHERNULLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_itme_teacher_pdf, LAYOUT_LAYOUTITMETEACHERPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_itme_teacher_refer, LAYOUT_LAYOUTITMETEACHERREFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_itme_teacher_shortvideo, LAYOUT_LAYOUTITMETEACHERSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_itme_teacher_video, LAYOUT_LAYOUTITMETEACHERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_itme_title_image, LAYOUT_LAYOUTITMETITLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_itme_video_collection, LAYOUT_LAYOUTITMEVIDEOCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_receive_comment_item, LAYOUT_LAYOUTMYRECEIVECOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_video_keyboard_layout, LAYOUT_LIVEVIDEOKEYBOARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.minute_landscape_right_layout, LAYOUT_MINUTELANDSCAPERIGHTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.net_error, LAYOUT_NETERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_chat_keyboard_layout, LAYOUT_NEWCHATKEYBOARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_data_column, LAYOUT_NODATACOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_data_column_list, LAYOUT_NODATACOLUMNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_data_column_video, LAYOUT_NODATACOLUMNVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_permission_column_new, LAYOUT_NOPERMISSIONCOLUMNNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_permission_tip_layout, LAYOUT_NOPERMISSIONTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.null_optional_layout, LAYOUT_NULLOPTIONALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_empty_layout, LAYOUT_ORDEREMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_content_layout, LAYOUT_PACKAGECONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_way_layout, LAYOUT_PAYWAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publishtg_keyboard, LAYOUT_PUBLISHTGKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rc_find_item, LAYOUT_RCFINDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rc_short_video_list_item, LAYOUT_RCSHORTVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.split_amount_layout, LAYOUT_SPLITAMOUNTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stock_details_layout, LAYOUT_STOCKDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teacher_home_head_layout, LAYOUT_TEACHERHOMEHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teacher_tool_bar_layout, LAYOUT_TEACHERTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_talent_layout, LAYOUT_TOPICTALENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_comment_list_item, LAYOUT_VODCOMMENTLISTITEM);
    // The puts for 209 to 264 follow the second run of constants. Each of them is as necessary as
    // the first 208, since a layout left out here is never reached by the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_radar, LAYOUT_ACTIVITYHOTRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_radar_cycle_layout, LAYOUT_ACTIVITYHOTRADARCYCLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_radar_date_layout, LAYOUT_ACTIVITYHOTRADARDATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_radar_detail, LAYOUT_ACTIVITYHOTRADARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_radar_time_layout, LAYOUT_ACTIVITYHOTRADARTIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hotspot_stock_selection, LAYOUT_ACTIVITYHOTSPOTSTOCKSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_play_back, LAYOUT_ACTIVITYLIVEPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medals, LAYOUT_ACTIVITYMEDALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_details_view, LAYOUT_ACTIVITYMESSAGEDETAILSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monitor_range, LAYOUT_ACTIVITYMONITORRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_guess, LAYOUT_ACTIVITYMYGUESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_send, LAYOUT_ACTIVITYMYSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_permission_image, LAYOUT_ACTIVITYNOPERMISSIONIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_setting, LAYOUT_ACTIVITYNOTIFYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_read, LAYOUT_ACTIVITYRECOMMENDREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_circle_search, LAYOUT_ACTIVITYTOPICCIRCLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zs_list, LAYOUT_ACTIVITYZSLIST);
    // activity_zslive is keyed separately from activity_zs_list, one line above. Both are needed
    // even though their names differ by a single underscore.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zslive, LAYOUT_ACTIVITYZSLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_collection, LAYOUT_FRAGMENTARTICLECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_block_date, LAYOUT_FRAGMENTBOTTOMBLOCKDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_block_market, LAYOUT_FRAGMENTBOTTOMBLOCKMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_block_time_interval, LAYOUT_FRAGMENTBOTTOMBLOCKTIMEINTERVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_capital_detail_chart, LAYOUT_FRAGMENTCAPITALDETAILCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hot_radar_detail, LAYOUT_FRAGMENTHOTRADARDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hotspot_stock_content, LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hotspot_stock_content_cycle_bar, LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTCYCLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hotspot_stock_content_date_bar, LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTDATEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hotspot_stock_content_drawer_handle, LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTDRAWERHANDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hotspot_stock_content_notice_content, LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTNOTICECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hotspot_stock_content_rotation_bar, LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTROTATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hotspot_stock_content_time_bar, LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTTIMEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_liveqa, LAYOUT_FRAGMENTLIVEQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_capital_chart, LAYOUT_FRAGMENTMAINCAPITALCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor_range_plate, LAYOUT_FRAGMENTMONITORRANGEPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor_range_zone, LAYOUT_FRAGMENTMONITORRANGEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor_range_zone_sort_header, LAYOUT_FRAGMENTMONITORRANGEZONESORTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plate_type_all, LAYOUT_FRAGMENTPLATETYPEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plate_type_all_right_header, LAYOUT_FRAGMENTPLATETYPEALLRIGHTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plate_type_all_right_title, LAYOUT_FRAGMENTPLATETYPEALLRIGHTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_private, LAYOUT_FRAGMENTPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quantification_content, LAYOUT_FRAGMENTQUANTIFICATIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quantification_content_date_layout, LAYOUT_FRAGMENTQUANTIFICATIONCONTENTDATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quantification_content_drawer_handle, LAYOUT_FRAGMENTQUANTIFICATIONCONTENTDRAWERHANDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quantification_content_mode_switch_layout, LAYOUT_FRAGMENTQUANTIFICATIONCONTENTMODESWITCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quantification_content_notice_layout, LAYOUT_FRAGMENTQUANTIFICATIONCONTENTNOTICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quantification_content_quantification_layout, LAYOUT_FRAGMENTQUANTIFICATIONCONTENTQUANTIFICATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_capital, LAYOUT_FRAGMENTSTOCKCAPITAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zs_list, LAYOUT_FRAGMENTZSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_user, LAYOUT_ITEMSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.land_live_keyboard, LAYOUT_LANDLIVEKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_keyboard, LAYOUT_LIVEKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quote_keyboard_layout, LAYOUT_QUOTEKEYBOARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_user_dialog, LAYOUT_SEARCHUSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_chat_dialog, LAYOUT_TOPICCHATDIALOG);
    // fragment_plate_type_all_right_title_layout takes 263, although its shorter sibling
    // fragment_plate_type_all_right_title took 247 earlier in the block. Their R.layout values
    // differ, so they are distinct keys.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plate_type_all_right_title_layout, LAYOUT_FRAGMENTPLATETYPEALLRIGHTTITLELAYOUT);
    // activity_watch_back is the last put and takes 264. Together with the puts above, the block
    // holds one entry per constant, provided no two R.layout values coincide.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_back, LAYOUT_ACTIVITYWATCHBACK);
  }

  /**
   * Builds the binding for a single inflated root view. The layout id is first turned into a local
   * number, and an unknown id returns null at once. For a known id, the view's tag must be present
   * and equal to that layout's one literal tag, otherwise an exception is thrown; on a match, the
   * paired binding is constructed from component and view. Nothing is cached: each call constructs
   * a new object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. Any layout id not put in the static
    // block, such as one belonging to a layout of another module, therefore comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers go on. All stored values are 1 to 264, so this test means the layout
    // id was found. When the layout is unknown, even a null view does no harm, because getTag is
    // not reached.
    if(localizedLayoutId > 0) {
      // The tag is read once and used both for the comparison in the case and for the exception
      // message.
      final Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException, while a tag that is present but
      // wrong gets IllegalArgumentException in the cases below. A caller catching only
      // IllegalArgumentException will not catch the missing-tag failure.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case block ends in either a return or a throw, so no case falls through to the next.
      // Each number from 1 to 264 has a case. The switch value comes from the layout id, not from
      // the tag, so the tag only confirms a case already chosen.
      switch(localizedLayoutId) {
        // Number 1, from R.layout.activity_a_s_q_result. This case names SurveyResultBindingImpl
        // by its full package because that class is not among the imports. A tag of
        // layout/activity_a_s_q_result_0 builds it, and any other non-null tag throws.
        case  LAYOUT_ACTIVITYASQRESULT: {
          // The literal sits on the left of equals, so a tag that is not a String, such as an
          // Integer set by other code, simply fails the match and reaches the throw without a
          // ClassCastException.
          if ("layout/activity_a_s_q_result_0".equals(tag)) {
            // component and view go to the constructor unchanged. This method does not check
            // component, so whatever the caller supplied, null included, reaches the binding.
            return new com.telrerel.yxg.databinding.SurveyResultBindingImpl(component, view);
          }
          // The message appends the tag through string concatenation, which calls its toString. A
          // tag of layout-land/activity_a_s_q_result_0 would give: The tag for
          // activity_a_s_q_result is invalid. Received: layout-land/activity_a_s_q_result_0.
          throw new IllegalArgumentException("The tag for activity_a_s_q_result is invalid. Received: " + tag);
        }
        // Number 2 expects the tag built from the layout name with the prefix layout/ and the
        // suffix _0. Renaming activity_about_us means changing the put, this literal, the message
        // and the HashMap key together.
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new AboutUsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        // activity_all_pay (3) is served by PayBindingImpl. The two names share nothing, so this
        // block is the only record of the pairing.
        case  LAYOUT_ACTIVITYALLPAY: {
          if ("layout/activity_all_pay_0".equals(tag)) {
            return new PayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_pay is invalid. Received: " + tag);
        }
        // Number 4 is activity_app_base and number 5 is activity_app_base_title. The two tags
        // differ only by the _title part, and since equals compares the whole string, one layout's
        // tag never satisfies the other's case.
        case  LAYOUT_ACTIVITYAPPBASE: {
          if ("layout/activity_app_base_0".equals(tag)) {
            return new AppBaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_base is invalid. Received: " + tag);
        }
        // This is one of four TitleBar classes. This one serves activity_app_base_title (5);
        // TitleBarBinding serves activity_recently_viewed (48), TitleBarBindingImpl serves
        // common_head_layout (80), and TitleBarBinding2 serves fragment_my_title_layout (120).
        case  LAYOUT_ACTIVITYAPPBASETITLE: {
          if ("layout/activity_app_base_title_0".equals(tag)) {
            return new TitleBarBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_base_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIGIMAGE: {
          if ("layout/activity_big_image_0".equals(tag)) {
            return new PhotoViewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_big_image is invalid. Received: " + tag);
        }
        // The binding is built only for the tag layout/activity_bind_xueguan_0. The message names
        // the layout without the layout/ prefix or the _0 suffix, which is the form to search for
        // among the puts.
        case  LAYOUT_ACTIVITYBINDXUEGUAN: {
          if ("layout/activity_bind_xueguan_0".equals(tag)) {
            return new BindXueguanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_xueguan is invalid. Received: " + tag);
        }
        // activity_buy_kit_web_view (8) is bound by BuyTelPageBinding, while buy_tel_layout (77)
        // is bound by PhoneBindingImpl. Since the names cross, check the case rather than the
        // class name when tracing either one.
        case  LAYOUT_ACTIVITYBUYKITWEBVIEW: {
          if ("layout/activity_buy_kit_web_view_0".equals(tag)) {
            return new BuyTelPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_kit_web_view is invalid. Received: " + tag);
        }
        // The binding class appears only in the case; the put and the HashMap entry name only the
        // layout. Swapping the class used for a layout is therefore a change to this block alone.
        // Number 9, activity_cancellation_account, uses TipWebPageBinding.
        case  LAYOUT_ACTIVITYCANCELLATIONACCOUNT: {
          if ("layout/activity_cancellation_account_0".equals(tag)) {
            return new TipWebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancellation_account is invalid. Received: " + tag);
        }
        // Numbers 10 to 13 cover activity_certification, activity_change_name,
        // activity_check_account_record and activity_check_bank_account. Their cases build
        // CertificationBinding, NameEditBinding, CheckRecordBinding and BankFormBinding in that
        // order.
        case  LAYOUT_ACTIVITYCERTIFICATION: {
          if ("layout/activity_certification_0".equals(tag)) {
            return new CertificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_certification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGENAME: {
          if ("layout/activity_change_name_0".equals(tag)) {
            return new NameEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKACCOUNTRECORD: {
          if ("layout/activity_check_account_record_0".equals(tag)) {
            return new CheckRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_account_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKBANKACCOUNT: {
          if ("layout/activity_check_bank_account_0".equals(tag)) {
            return new BankFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_bank_account is invalid. Received: " + tag);
        }
        // Numbers 14 and 15, activity_check_other_account and activity_company_account, are bound
        // by classes that carry the same words, CheckOtherAccountBinding and
        // CompanyAccountBinding.
        case  LAYOUT_ACTIVITYCHECKOTHERACCOUNT: {
          if ("layout/activity_check_other_account_0".equals(tag)) {
            return new CheckOtherAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_other_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYACCOUNT: {
          if ("layout/activity_company_account_0".equals(tag)) {
            return new CompanyAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_account is invalid. Received: " + tag);
        }
        // Three complaint-related names map separately. activity_complaint (16) uses
        // ComplaintDetailBinding, item_complaint (152) uses ComplaintItemBindingImpl, and
        // activity_destroy_account (20) uses ComplaintFormBinding.
        case  LAYOUT_ACTIVITYCOMPLAINT: {
          if ("layout/activity_complaint_0".equals(tag)) {
            return new ComplaintDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
        }
        // Number 17, activity_confirm_order, builds PackageDetailBinding. The layout
        // package_content_layout (198) is a different number with OrderInfoBindingImpl.
        case  LAYOUT_ACTIVITYCONFIRMORDER: {
          if ("layout/activity_confirm_order_0".equals(tag)) {
            return new PackageDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
        }
        // activity_confirm_phone (18) builds ConfirmPhoneBinding, and
        // activity_destroy_account_confirm (21) builds ConfirmPhoneSmsBinding. The similar class
        // names do not share a case.
        case  LAYOUT_ACTIVITYCONFIRMPHONE: {
          if ("layout/activity_confirm_phone_0".equals(tag)) {
            return new ConfirmPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_phone is invalid. Received: " + tag);
        }
        // activity_danmu_details (19) builds MyDanmuBinding, while activity_topic_danmu_details
        // (70) builds RecyclerRefreshBindingImpl. The extra topic_ makes these separate keys, tags
        // and cases.
        case  LAYOUT_ACTIVITYDANMUDETAILS: {
          if ("layout/activity_danmu_details_0".equals(tag)) {
            return new MyDanmuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_danmu_details is invalid. Received: " + tag);
        }
        // The tag layout/activity_destroy_account_0 is not matched by the longer
        // layout/activity_destroy_account_confirm_0, or the reverse. Under equals, each case
        // accepts only its exact string.
        case  LAYOUT_ACTIVITYDESTROYACCOUNT: {
          if ("layout/activity_destroy_account_0".equals(tag)) {
            return new ComplaintFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_destroy_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDESTROYACCOUNTCONFIRM: {
          if ("layout/activity_destroy_account_confirm_0".equals(tag)) {
            return new ConfirmPhoneSmsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_destroy_account_confirm is invalid. Received: " + tag);
        }
        // Number 22, activity_domain_switch, builds EditChannelBinding; nothing else in the mapper
        // refers to this layout.
        case  LAYOUT_ACTIVITYDOMAINSWITCH: {
          if ("layout/activity_domain_switch_0".equals(tag)) {
            return new EditChannelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_domain_switch is invalid. Received: " + tag);
        }
        // Numbers 23 and 24 are bound by classes whose names end in Impl, as are many later cases.
        // The suffix makes no difference here, because each case only calls a constructor taking
        // component and view.
        case  LAYOUT_ACTIVITYFILEBROWSER: {
          if ("layout/activity_file_browser_0".equals(tag)) {
            return new PdfBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new BannerEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        // Number 25, activity_h5_big_image, builds ViewPagerBindingImpl. The class
        // ViewPagerBinding2 belongs to activity_short_video (56), a different case.
        case  LAYOUT_ACTIVITYH5BIGIMAGE: {
          if ("layout/activity_h5_big_image_0".equals(tag)) {
            return new ViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_h5_big_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEVIEW: {
          if ("layout/activity_image_view_0".equals(tag)) {
            return new ImageCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_view is invalid. Received: " + tag);
        }
        // activity_invite_xueguan (27) builds IndicatorPagerBindingImpl. The similar
        // IndicatorViewPagerBindingImpl belongs to fragment_short_video_collection (132).
        case  LAYOUT_ACTIVITYINVITEXUEGUAN: {
          if ("layout/activity_invite_xueguan_0".equals(tag)) {
            return new IndicatorPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_xueguan is invalid. Received: " + tag);
        }
        // activity_kline_landscape (28) builds NoScrollPagerBindingImpl, while
        // fragment_kline_landscape (112) builds KlineLandscapeBinding. The activity_ and fragment_
        // prefixes keep them apart.
        case  LAYOUT_ACTIVITYKLINELANDSCAPE: {
          if ("layout/activity_kline_landscape_0".equals(tag)) {
            return new NoScrollPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kline_landscape is invalid. Received: " + tag);
        }
        // Number 29, activity_live_video_base, builds LiveVideoBindingImpl. The expected tag is
        // layout/activity_live_video_base_0, exactly as stored under that key in
        // InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYLIVEVIDEOBASE: {
          if ("layout/activity_live_video_base_0".equals(tag)) {
            return new LiveVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_video_base is invalid. Received: " + tag);
        }
        // This is the worked path R.layout.activity_login → 30 → this case → tag check →
        // LoginBindingImpl. A root view tagged layout/activity_main_0 but passed with
        // R.layout.activity_login fails here rather than moving to case 31, because the number
        // came from the layout id.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Acceptance depends only on the tag string and the layout id passed in, not on the view's
        // class or children. A view tagged layout/activity_main_0 and passed with
        // R.layout.activity_main is handed to MainBindingImpl.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Three stock-detail layouts map separately. activity_market_abs_common_detail (32) builds
        // StockDetailBinding, fragment_stock_index_detail (138) builds StockDetailBindingImpl, and
        // stock_details_layout (204) builds StockDetailsBindingImpl.
        case  LAYOUT_ACTIVITYMARKETABSCOMMONDETAIL: {
          if ("layout/activity_market_abs_common_detail_0".equals(tag)) {
            return new StockDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_abs_common_detail is invalid. Received: " + tag);
        }
        // Number 33, activity_market_activity, builds FragmentContainerBinding. fragment_market
        // (117) is a separate layout, bound by OptionalStockBinding.
        case  LAYOUT_ACTIVITYMARKETACTIVITY: {
          if ("layout/activity_market_activity_0".equals(tag)) {
            return new FragmentContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_activity is invalid. Received: " + tag);
        }
        // Number 34, activity_message_center, builds MessageListBinding.
        // activity_message_details_view (217) has its own case with MessageDetailsBindingImpl.
        case  LAYOUT_ACTIVITYMESSAGECENTER: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new MessageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        // The two a_s_q activities map apart: activity_my_a_s_q_list (35) builds AsqListBinding
        // and activity_new_a_s_q (38) builds AsqPagerBinding. The tags keep the underscores
        // between the single letters.
        case  LAYOUT_ACTIVITYMYASQLIST: {
          if ("layout/activity_my_a_s_q_list_0".equals(tag)) {
            return new AsqListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_a_s_q_list is invalid. Received: " + tag);
        }
        // activity_my_collection (36) builds TabIndicatorBinding. Each of the collection fragments
        // from 86 to 94 has its own number and class.
        case  LAYOUT_ACTIVITYMYCOLLECTION: {
          if ("layout/activity_my_collection_0".equals(tag)) {
            return new TabIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
        }
        // activity_my_comments (37) builds MyCommentBinding. The received and sent comment
        // fragments, 121 and 122, build CommentKeyboardBinding2 and SendListBinding.
        case  LAYOUT_ACTIVITYMYCOMMENTS: {
          if ("layout/activity_my_comments_0".equals(tag)) {
            return new MyCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWASQ: {
          if ("layout/activity_new_a_s_q_0".equals(tag)) {
            return new AsqPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_a_s_q is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOPERMISSION: {
          if ("layout/activity_no_permission_0".equals(tag)) {
            return new NoPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_permission is invalid. Received: " + tag);
        }
        // Number 40, activity_notice_center, builds NoticeCenterBinding. A tag of
        // layout/activity_notice_center_1 would not match and would throw with that value in the
        // message.
        case  LAYOUT_ACTIVITYNOTICECENTER: {
          if ("layout/activity_notice_center_0".equals(tag)) {
            return new NoticeCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_center is invalid. Received: " + tag);
        }
        // The optional-stock names map to four different classes. activity_optional_stock (41)
        // builds OptionalManageBinding, fragment_market (117) builds OptionalStockBinding,
        // fragment_optional_stock (124) builds OptionalStockBinding2, and item_optional_stock
        // (167) builds StockQuoteBindingImpl.
        case  LAYOUT_ACTIVITYOPTIONALSTOCK: {
          if ("layout/activity_optional_stock_0".equals(tag)) {
            return new OptionalManageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_optional_stock is invalid. Received: " + tag);
        }
        // activity_order_pay (42) builds OrderPayBinding, while pay_way_layout (199) builds
        // OrderPayBindingImpl. The Impl suffix is the only thing telling the two classes apart.
        case  LAYOUT_ACTIVITYORDERPAY: {
          if ("layout/activity_order_pay_0".equals(tag)) {
            return new OrderPayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_pay is invalid. Received: " + tag);
        }
        // Number 43, activity_order_step, builds ContractStepBinding. The class name shares no
        // word with the layout, so this case is the reference for the pairing.
        case  LAYOUT_ACTIVITYORDERSTEP: {
          if ("layout/activity_order_step_0".equals(tag)) {
            return new ContractStepBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_step is invalid. Received: " + tag);
        }
        // activity_person_center (44) builds RelativeRootBinding, while fragment_person_center
        // (125) builds FragmentMyBinding.
        case  LAYOUT_ACTIVITYPERSONCENTER: {
          if ("layout/activity_person_center_0".equals(tag)) {
            return new RelativeRootBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person_center is invalid. Received: " + tag);
        }
        // activity_private_work_chat (45) builds TopicChatBinding. topic_chat_dialog (262), whose
        // name is closer to that class, builds ChatDialogBindingImpl instead.
        case  LAYOUT_ACTIVITYPRIVATEWORKCHAT: {
          if ("layout/activity_private_work_chat_0".equals(tag)) {
            return new TopicChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_private_work_chat is invalid. Received: " + tag);
        }
        // activity_program_video (46) builds ProgramPlaybackBinding, and activity_video_program
        // (74), with the words reversed, builds LiveListBindingImpl.
        case  LAYOUT_ACTIVITYPROGRAMVIDEO: {
          if ("layout/activity_program_video_0".equals(tag)) {
            return new ProgramPlaybackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_program_video is invalid. Received: " + tag);
        }
        // Number 47, activity_qrcode_result, builds ResultStatusBinding. The earlier
        // activity_a_s_q_result (1) uses a different class, SurveyResultBindingImpl.
        case  LAYOUT_ACTIVITYQRCODERESULT: {
          if ("layout/activity_qrcode_result_0".equals(tag)) {
            return new ResultStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_result is invalid. Received: " + tag);
        }
        // activity_recently_viewed (48) builds TitleBarBinding, and fragment_recently_viewed (128)
        // builds RecentlyRecyclerBinding.
        case  LAYOUT_ACTIVITYRECENTLYVIEWED: {
          if ("layout/activity_recently_viewed_0".equals(tag)) {
            return new TitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recently_viewed is invalid. Received: " + tag);
        }
        // Numbers 49 and 50, activity_register and activity_rise_range, build RegisterBinding and
        // RiseRangeBinding.
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new RegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRISERANGE: {
          if ("layout/activity_rise_range_0".equals(tag)) {
            return new RiseRangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rise_range is invalid. Received: " + tag);
        }
        // activity_safety_us (51) builds AccountSettingsBinding, while activity_setting (55)
        // builds SettingsBinding. activity_notify_setting (222) has its own case with
        // ActivityNotifySettingBindingImpl.
        case  LAYOUT_ACTIVITYSAFETYUS: {
          if ("layout/activity_safety_us_0".equals(tag)) {
            return new AccountSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safety_us is invalid. Received: " + tag);
        }
        // activity_search_dz (52) builds SearchHistoryBinding. activity_video_search (75) builds
        // SearchBindingImpl, and item_search (169) builds AddStockBindingImpl.
        case  LAYOUT_ACTIVITYSEARCHDZ: {
          if ("layout/activity_search_dz_0".equals(tag)) {
            return new SearchHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_dz is invalid. Received: " + tag);
        }
        // activity_select_course_video (53) builds PhotoSelectBinding. fragment_select_course
        // (129) builds SelectCourseBinding, and fragment_select_video (130) builds
        // VideoListBinding.
        case  LAYOUT_ACTIVITYSELECTCOURSEVIDEO: {
          if ("layout/activity_select_course_video_0".equals(tag)) {
            return new PhotoSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_course_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTXUEGUAN: {
          if ("layout/activity_select_xueguan_0".equals(tag)) {
            return new StatusRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_xueguan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // Number 56, activity_short_video, builds ViewPagerBinding2. The short-video fragments
        // from 131 to 137 each have separate cases.
        case  LAYOUT_ACTIVITYSHORTVIDEO: {
          if ("layout/activity_short_video_0".equals(tag)) {
            return new ViewPagerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_short_video is invalid. Received: " + tag);
        }
        // activity_split_pay (57) builds ActivitySplitPayBinding, while split_amount_layout (203)
        // builds PaymentAmountBindingImpl.
        case  LAYOUT_ACTIVITYSPLITPAY: {
          if ("layout/activity_split_pay_0".equals(tag)) {
            return new ActivitySplitPayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_split_pay is invalid. Received: " + tag);
        }
        // activity_stock_index_detail (58) builds ActivityStockDetailBinding, and
        // activity_stock_info_content (59) builds ActivityNewsDetailBinding.
        case  LAYOUT_ACTIVITYSTOCKINDEXDETAIL: {
          if ("layout/activity_stock_index_detail_0".equals(tag)) {
            return new ActivityStockDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stock_index_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOCKINFOCONTENT: {
          if ("layout/activity_stock_info_content_0".equals(tag)) {
            return new ActivityNewsDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stock_info_content is invalid. Received: " + tag);
        }
        // Number 60, activity_study_history, builds TitleBarLayoutBinding. This is a fifth
        // TitleBar-named class, distinct from the four listed at case 5.
        case  LAYOUT_ACTIVITYSTUDYHISTORY: {
          if ("layout/activity_study_history_0".equals(tag)) {
            return new TitleBarLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_history is invalid. Received: " + tag);
        }
        // activity_submit_order (61) builds FragmentPackageListBinding, and
        // activity_switch_xueguan (62) builds FragmentRecyclerStatusBinding. Both class names
        // start with Fragment although both layouts are activity_ layouts.
        case  LAYOUT_ACTIVITYSUBMITORDER: {
          if ("layout/activity_submit_order_0".equals(tag)) {
            return new FragmentPackageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHXUEGUAN: {
          if ("layout/activity_switch_xueguan_0".equals(tag)) {
            return new FragmentRecyclerStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_xueguan is invalid. Received: " + tag);
        }
        // The teacher activities 63 and 64 build ActivityTeacherHomeBinding and
        // ActivityTeacherVideoBinding. teacher_home_head_layout (205) has its own case with
        // TeacherInfoBindingImpl.
        case  LAYOUT_ACTIVITYTEACHERHOME: {
          if ("layout/activity_teacher_home_0".equals(tag)) {
            return new ActivityTeacherHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEACHERVIDEO: {
          if ("layout/activity_teacher_video_0".equals(tag)) {
            return new ActivityTeacherVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher_video is invalid. Received: " + tag);
        }
        // Numbers 65 to 69 are the activity_topic_circle_ family. Each suffix (detail,
        // message_detail, publish, stock, teacher) has its own tag and class, and
        // activity_topic_circle_search (224) stands outside this block of numbers.
        case  LAYOUT_ACTIVITYTOPICCIRCLEDETAIL: {
          if ("layout/activity_topic_circle_detail_0".equals(tag)) {
            return new TopicCircleChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_circle_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICCIRCLEMESSAGEDETAIL: {
          if ("layout/activity_topic_circle_message_detail_0".equals(tag)) {
            return new CommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_circle_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICCIRCLEPUBLISH: {
          if ("layout/activity_topic_circle_publish_0".equals(tag)) {
            return new PublishTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_circle_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICCIRCLESTOCK: {
          if ("layout/activity_topic_circle_stock_0".equals(tag)) {
            return new TitleStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_circle_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICCIRCLETEACHER: {
          if ("layout/activity_topic_circle_teacher_0".equals(tag)) {
            return new NoMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_circle_teacher is invalid. Received: " + tag);
        }
        // Number 70, activity_topic_danmu_details, builds RecyclerRefreshBindingImpl.
        case  LAYOUT_ACTIVITYTOPICDANMUDETAILS: {
          if ("layout/activity_topic_danmu_details_0".equals(tag)) {
            return new RecyclerRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_danmu_details is invalid. Received: " + tag);
        }
        // activity_trade (71) builds TradeListBindingImpl. item_trade_layout (172) builds
        // TradeItemBindingImpl, and fragment_trade_not_login (146) builds OpenAccountBinding.
        case  LAYOUT_ACTIVITYTRADE: {
          if ("layout/activity_trade_0".equals(tag)) {
            return new TradeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trade is invalid. Received: " + tag);
        }
        // Number 72 is keyed under the name activity_updata_login_pwd. Any file or tag carrying a
        // different spelling would not reach this case.
        case  LAYOUT_ACTIVITYUPDATALOGINPWD: {
          if ("layout/activity_updata_login_pwd_0".equals(tag)) {
            return new UpdatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_updata_login_pwd is invalid. Received: " + tag);
        }
        // Number 73, activity_vendor_choose, builds VendorChooseBindingImpl.
        case  LAYOUT_ACTIVITYVENDORCHOOSE: {
          if ("layout/activity_vendor_choose_0".equals(tag)) {
            return new VendorChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vendor_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPROGRAM: {
          if ("layout/activity_video_program_0".equals(tag)) {
            return new LiveListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_program is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOSEARCH: {
          if ("layout/activity_video_search_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_search is invalid. Received: " + tag);
        }
        // activity_web (76) builds WebBindingImpl, while fragment_web_layout (149) builds
        // VideoWebBinding.
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new WebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // Number 77, buy_tel_layout, builds PhoneBindingImpl. The message names the layout as
        // buy_tel_layout, the same text found in the put.
        case  LAYOUT_BUYTELLAYOUT: {
          if ("layout/buy_tel_layout_0".equals(tag)) {
            return new PhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buy_tel_layout is invalid. Received: " + tag);
        }
        // Number 78, collection_course_new_video_fragment, builds ListWithStatusBindingImpl. Its
        // name ends in fragment rather than beginning with it, which matters only for finding it,
        // not for the lookup.
        case  LAYOUT_COLLECTIONCOURSENEWVIDEOFRAGMENT: {
          if ("layout/collection_course_new_video_fragment_0".equals(tag)) {
            return new ListWithStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_course_new_video_fragment is invalid. Received: " + tag);
        }
        // Four ChatInput classes are spread over four keyboard layouts. comment_keyboard_layout
        // (79) uses ChatInputBindingImpl, danmu_chat_keyboard_layout (81) uses ChatInputBinding,
        // fragment_short_video_keyboard (135) uses ChatInputBindingImpl2, and
        // live_video_keyboard_layout (187) uses ChatInputBinding3.
        case  LAYOUT_COMMENTKEYBOARDLAYOUT: {
          if ("layout/comment_keyboard_layout_0".equals(tag)) {
            return new ChatInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_keyboard_layout is invalid. Received: " + tag);
        }
        // Number 80, common_head_layout, builds TitleBarBindingImpl.
        case  LAYOUT_COMMONHEADLAYOUT: {
          if ("layout/common_head_layout_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_head_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DANMUCHATKEYBOARDLAYOUT: {
          if ("layout/danmu_chat_keyboard_layout_0".equals(tag)) {
            return new ChatInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for danmu_chat_keyboard_layout is invalid. Received: " + tag);
        }
        // Number 82, danmu_recycler_header_layout, builds ChildItemBinding.
        case  LAYOUT_DANMURECYCLERHEADERLAYOUT: {
          if ("layout/danmu_recycler_header_layout_0".equals(tag)) {
            return new ChildItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for danmu_recycler_header_layout is invalid. Received: " + tag);
        }
        // The two error layouts map apart: data_error (83) builds NoPermissionBinding2, and
        // net_error (189) builds NoPermissionRefreshBinding.
        case  LAYOUT_DATAERROR: {
          if ("layout/data_error_0".equals(tag)) {
            return new NoPermissionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for data_error is invalid. Received: " + tag);
        }
        // The two pop layouts, dialog_chat_pop (84) and dialog_collection_pop (85), build
        // ChatMessageMenuBinding and ChatCopyBinding.
        case  LAYOUT_DIALOGCHATPOP: {
          if ("layout/dialog_chat_pop_0".equals(tag)) {
            return new ChatMessageMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOLLECTIONPOP: {
          if ("layout/dialog_collection_pop_0".equals(tag)) {
            return new ChatCopyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_collection_pop is invalid. Received: " + tag);
        }
        // Numbers 86 to 94 are the fragment_collection_ family. Each suffix (all, article, course,
        // day_watch_video, programme, recommend, shortvideo, tips, twitter) has its own class,
        // starting here with AllRecyclerBinding.
        case  LAYOUT_FRAGMENTCOLLECTIONALL: {
          if ("layout/fragment_collection_all_0".equals(tag)) {
            return new AllRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONARTICLE: {
          if ("layout/fragment_collection_article_0".equals(tag)) {
            return new ArticleRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONCOURSE: {
          if ("layout/fragment_collection_course_0".equals(tag)) {
            return new CourseRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONDAYWATCHVIDEO: {
          if ("layout/fragment_collection_day_watch_video_0".equals(tag)) {
            return new CollectionDayWatchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_day_watch_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONPROGRAMME: {
          if ("layout/fragment_collection_programme_0".equals(tag)) {
            return new ProgrammeRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_programme is invalid. Received: " + tag);
        }
        // Number 91, fragment_collection_recommend, builds CollectionRecommendBindingImpl. Numbers
        // 92 to 94 that follow use Impl classes named by recycler content: video, tip and twitter.
        case  LAYOUT_FRAGMENTCOLLECTIONRECOMMEND: {
          if ("layout/fragment_collection_recommend_0".equals(tag)) {
            return new CollectionRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONSHORTVIDEO: {
          if ("layout/fragment_collection_shortvideo_0".equals(tag)) {
            return new VideoRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_shortvideo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONTIPS: {
          if ("layout/fragment_collection_tips_0".equals(tag)) {
            return new TipRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONTWITTER: {
          if ("layout/fragment_collection_twitter_0".equals(tag)) {
            return new TwitterRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_twitter is invalid. Received: " + tag);
        }
        // fragment_course_comment (95) builds CommentKeyboardBindingImpl, while
        // fragment_myreceive_comments (121) builds CommentKeyboardBinding2.
        case  LAYOUT_FRAGMENTCOURSECOMMENT: {
          if ("layout/fragment_course_comment_0".equals(tag)) {
            return new CommentKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_comment is invalid. Received: " + tag);
        }
        // Numbers 96 and 97, fragment_course_info and fragment_course_video_list, build
        // CourseFragmentBindingImpl and CourseVideoBindingImpl. item_course_video_list (153) is a
        // separate layout.
        case  LAYOUT_FRAGMENTCOURSEINFO: {
          if ("layout/fragment_course_info_0".equals(tag)) {
            return new CourseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEVIDEOLIST: {
          if ("layout/fragment_course_video_list_0".equals(tag)) {
            return new CourseVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_video_list is invalid. Received: " + tag);
        }
        // Number 98, fragment_day, builds KLineBindingImpl. Its landscape counterpart, 99, follows
        // as a separate case, so a landscape view must carry the landscape tag.
        case  LAYOUT_FRAGMENTDAY: {
          if ("layout/fragment_day_0".equals(tag)) {
            return new KLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAYLANDSCAPE: {
          if ("layout/fragment_day_landscape_0".equals(tag)) {
            return new KLinePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_day_landscape is invalid. Received: " + tag);
        }
        // fragment_detail (100) builds MarketRecyclerBindingImpl, and fragment_detail_landscape
        // (101) builds TransactionListBinding.
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new MarketRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILLANDSCAPE: {
          if ("layout/fragment_detail_landscape_0".equals(tag)) {
            return new TransactionListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_landscape is invalid. Received: " + tag);
        }
        // Number 102, fragment_emoji, builds EmojiViewPagerBinding.
        case  LAYOUT_FRAGMENTEMOJI: {
          if ("layout/fragment_emoji_0".equals(tag)) {
            return new EmojiViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emoji is invalid. Received: " + tag);
        }
        // fragment_find (103) builds FindFragmentBinding, and the item layout rc_find_item (201)
        // builds FindItemBindingImpl.
        case  LAYOUT_FRAGMENTFIND: {
          if ("layout/fragment_find_0".equals(tag)) {
            return new FindFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        // The minute-chart fragments are numbers 104 to 106 and 118 to 119. fragment_five_day
        // builds FiveDayMinuteBinding, while its landscape counterpart builds MinuteChartBinding.
        case  LAYOUT_FRAGMENTFIVEDAY: {
          if ("layout/fragment_five_day_0".equals(tag)) {
            return new FiveDayMinuteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_five_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIVEDAYLANDSCAPE: {
          if ("layout/fragment_five_day_landscape_0".equals(tag)) {
            return new MinuteChartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_five_day_landscape is invalid. Received: " + tag);
        }
        // Number 106, fragment_five_range_landscape, builds OrderBookBinding. It has no portrait
        // counterpart among the keys.
        case  LAYOUT_FRAGMENTFIVERANGELANDSCAPE: {
          if ("layout/fragment_five_range_landscape_0".equals(tag)) {
            return new OrderBookBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_five_range_landscape is invalid. Received: " + tag);
        }
        // fragment_group_manage (107) builds GroupManageBinding, while item_group_manage (157)
        // builds ItemStockEditBinding.
        case  LAYOUT_FRAGMENTGROUPMANAGE: {
          if ("layout/fragment_group_manage_0".equals(tag)) {
            return new GroupManageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_manage is invalid. Received: " + tag);
        }
        // fragment_home (108) builds HomeBinding2, and fragment_home_optionalstock (109) builds
        // HomeFragmentBinding.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEOPTIONALSTOCK: {
          if ("layout/fragment_home_optionalstock_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_optionalstock is invalid. Received: " + tag);
        }
        // Number 110, fragment_invite_info, builds PosterCopyBinding.
        case  LAYOUT_FRAGMENTINVITEINFO: {
          if ("layout/fragment_invite_info_0".equals(tag)) {
            return new PosterCopyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_info is invalid. Received: " + tag);
        }
        // Number 111, fragment_kits_teacher, builds TeacherKitsBinding.
        case  LAYOUT_FRAGMENTKITSTEACHER: {
          if ("layout/fragment_kits_teacher_0".equals(tag)) {
            return new TeacherKitsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kits_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKLINELANDSCAPE: {
          if ("layout/fragment_kline_landscape_0".equals(tag)) {
            return new KlineLandscapeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kline_landscape is invalid. Received: " + tag);
        }
        // fragment_live_list_video (113) builds LiveListBinding, without Impl. The Impl class of
        // the same stem belongs to activity_video_program (74).
        case  LAYOUT_FRAGMENTLIVELISTVIDEO: {
          if ("layout/fragment_live_list_video_0".equals(tag)) {
            return new LiveListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_list_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEQAVIDEO: {
          if ("layout/fragment_live_qa_video_0".equals(tag)) {
            return new XRecyclerKeyboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_qa_video is invalid. Received: " + tag);
        }
        // The login fragments are fragment_login_pwd (115), which builds LoginPhoneBinding, and
        // fragment_login_sms (116), which builds LoginSmsBinding.
        case  LAYOUT_FRAGMENTLOGINPWD: {
          if ("layout/fragment_login_pwd_0".equals(tag)) {
            return new LoginPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINSMS: {
          if ("layout/fragment_login_sms_0".equals(tag)) {
            return new LoginSmsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKET: {
          if ("layout/fragment_market_0".equals(tag)) {
            return new OptionalStockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market is invalid. Received: " + tag);
        }
        // fragment_minute (118) builds MinuteFragmentBinding, and fragment_minute_landscape (119)
        // builds MinuteLandscapeBinding. minute_landscape_right_layout (188) is a third layout,
        // bound by MagicIndicatorBinding.
        case  LAYOUT_FRAGMENTMINUTE: {
          if ("layout/fragment_minute_0".equals(tag)) {
            return new MinuteFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_minute is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINUTELANDSCAPE: {
          if ("layout/fragment_minute_landscape_0".equals(tag)) {
            return new MinuteLandscapeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_minute_landscape is invalid. Received: " + tag);
        }
        // Number 120, fragment_my_title_layout, builds TitleBarBinding2.
        case  LAYOUT_FRAGMENTMYTITLELAYOUT: {
          if ("layout/fragment_my_title_layout_0".equals(tag)) {
            return new TitleBarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYRECEIVECOMMENTS: {
          if ("layout/fragment_myreceive_comments_0".equals(tag)) {
            return new CommentKeyboardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myreceive_comments is invalid. Received: " + tag);
        }
        // Number 122, fragment_mysend_comments, builds SendListBinding. activity_my_send (220) has
        // its own case with ActivityMySendBindingImpl.
        case  LAYOUT_FRAGMENTMYSENDCOMMENTS: {
          if ("layout/fragment_mysend_comments_0".equals(tag)) {
            return new SendListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mysend_comments is invalid. Received: " + tag);
        }
        // Number 123, fragment_optional_market, builds MarketListBinding.
        case  LAYOUT_FRAGMENTOPTIONALMARKET: {
          if ("layout/fragment_optional_market_0".equals(tag)) {
            return new MarketListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_optional_market is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONALSTOCK: {
          if ("layout/fragment_optional_stock_0".equals(tag)) {
            return new OptionalStockBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_optional_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONCENTER: {
          if ("layout/fragment_person_center_0".equals(tag)) {
            return new FragmentMyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_center is invalid. Received: " + tag);
        }
        // Number 126, fragment_program_introduction, builds ItemTeacherArticleBinding.
        case  LAYOUT_FRAGMENTPROGRAMINTRODUCTION: {
          if ("layout/fragment_program_introduction_0".equals(tag)) {
            return new ItemTeacherArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program_introduction is invalid. Received: " + tag);
        }
        // Number 127, fragment_quotation_option_base, builds QuotationOptionalBinding.
        case  LAYOUT_FRAGMENTQUOTATIONOPTIONBASE: {
          if ("layout/fragment_quotation_option_base_0".equals(tag)) {
            return new QuotationOptionalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quotation_option_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENTLYVIEWED: {
          if ("layout/fragment_recently_viewed_0".equals(tag)) {
            return new RecentlyRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recently_viewed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCOURSE: {
          if ("layout/fragment_select_course_0".equals(tag)) {
            return new SelectCourseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTVIDEO: {
          if ("layout/fragment_select_video_0".equals(tag)) {
            return new VideoListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_video is invalid. Received: " + tag);
        }
        // Numbers 131 to 137 are the fragment_short_video_ family. fragment_short_video builds
        // RefreshListBindingImpl, and each longer name that follows builds a different class.
        case  LAYOUT_FRAGMENTSHORTVIDEO: {
          if ("layout/fragment_short_video_0".equals(tag)) {
            return new RefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTVIDEOCOLLECTION: {
          if ("layout/fragment_short_video_collection_0".equals(tag)) {
            return new IndicatorViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short_video_collection is invalid. Received: " + tag);
        }
        // Several VideoCollection classes exist. fragment_short_video_collection_list (133) uses
        // VideoCollectionBindingImpl, fragment_video_collection (148) uses
        // VideoCollectionBinding2, layout_itme_short_video_collection (177) uses
        // VideoCollectionBinding3, and layout_itme_video_collection (185) uses
        // VideoCollectionVoteBinding.
        case  LAYOUT_FRAGMENTSHORTVIDEOCOLLECTIONLIST: {
          if ("layout/fragment_short_video_collection_list_0".equals(tag)) {
            return new VideoCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short_video_collection_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTVIDEOINTRODUCTION: {
          if ("layout/fragment_short_video_introduction_0".equals(tag)) {
            return new NewsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short_video_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTVIDEOKEYBOARD: {
          if ("layout/fragment_short_video_keyboard_0".equals(tag)) {
            return new ChatInputBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short_video_keyboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTVIDEOLAYOUT: {
          if ("layout/fragment_short_video_layout_0".equals(tag)) {
            return new ShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short_video_layout is invalid. Received: " + tag);
        }
        // fragment_short_video_wonderful_comment (137) builds CommentDialogBindingImpl, while
        // fragment_wonderful_comment (150) builds CommentBinding2.
        case  LAYOUT_FRAGMENTSHORTVIDEOWONDERFULCOMMENT: {
          if ("layout/fragment_short_video_wonderful_comment_0".equals(tag)) {
            return new CommentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short_video_wonderful_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKINDEXDETAIL: {
          if ("layout/fragment_stock_index_detail_0".equals(tag)) {
            return new StockDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_index_detail is invalid. Received: " + tag);
        }
        // Number 139, fragment_stock_manage, builds OptionStockBinding. This class is spelled
        // without the al of OptionalStockBinding, so it is a different class.
        case  LAYOUT_FRAGMENTSTOCKMANAGE: {
          if ("layout/fragment_stock_manage_0".equals(tag)) {
            return new OptionStockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_manage is invalid. Received: " + tag);
        }
        // fragment_teacher_all_content (140) builds AllRecyclerBinding2, and
        // fragment_teacher_article (141) builds ArticleRecyclerBinding2. They parallel
        // AllRecyclerBinding and ArticleRecyclerBinding at 86 and 87.
        case  LAYOUT_FRAGMENTTEACHERALLCONTENT: {
          if ("layout/fragment_teacher_all_content_0".equals(tag)) {
            return new AllRecyclerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teacher_all_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEACHERARTICLE: {
          if ("layout/fragment_teacher_article_0".equals(tag)) {
            return new ArticleRecyclerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teacher_article is invalid. Received: " + tag);
        }
        // Number 142, fragment_teacher_course_video, builds TeacherCourseVideoBinding.
        case  LAYOUT_FRAGMENTTEACHERCOURSEVIDEO: {
          if ("layout/fragment_teacher_course_video_0".equals(tag)) {
            return new TeacherCourseVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teacher_course_video is invalid. Received: " + tag);
        }
        // Number 143 is keyed as fragment_teacher_topic_corcle in the put, the tag and the
        // message, and it builds TopRecyclerBinding.
        case  LAYOUT_FRAGMENTTEACHERTOPICCORCLE: {
          if ("layout/fragment_teacher_topic_corcle_0".equals(tag)) {
            return new TopRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teacher_topic_corcle is invalid. Received: " + tag);
        }
        // fragment_topic_circle (144) builds TopicBinding, and fragment_topic_circle_list (145)
        // builds DetailTopicCircleBinding.
        case  LAYOUT_FRAGMENTTOPICCIRCLE: {
          if ("layout/fragment_topic_circle_0".equals(tag)) {
            return new TopicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPICCIRCLELIST: {
          if ("layout/fragment_topic_circle_list_0".equals(tag)) {
            return new DetailTopicCircleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic_circle_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADENOTLOGIN: {
          if ("layout/fragment_trade_not_login_0".equals(tag)) {
            return new OpenAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_not_login is invalid. Received: " + tag);
        }
        // Number 147, fragment_video_collect, builds CollectionVideoBinding.
        case  LAYOUT_FRAGMENTVIDEOCOLLECT: {
          if ("layout/fragment_video_collect_0".equals(tag)) {
            return new CollectionVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOCOLLECTION: {
          if ("layout/fragment_video_collection_0".equals(tag)) {
            return new VideoCollectionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBLAYOUT: {
          if ("layout/fragment_web_layout_0".equals(tag)) {
            return new VideoWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWONDERFULCOMMENT: {
          if ("layout/fragment_wonderful_comment_0".equals(tag)) {
            return new CommentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wonderful_comment is invalid. Received: " + tag);
        }
        // Number 151, hoom_index_head_layout, builds IndexBoardBinding.
        case  LAYOUT_HOOMINDEXHEADLAYOUT: {
          if ("layout/hoom_index_head_layout_0".equals(tag)) {
            return new IndexBoardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hoom_index_head_layout is invalid. Received: " + tag);
        }
        // Number 152, item_complaint, builds ComplaintItemBindingImpl. The item_ layouts from 152
        // to 173 each get their own class.
        case  LAYOUT_ITEMCOMPLAINT: {
          if ("layout/item_complaint_0".equals(tag)) {
            return new ComplaintItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_complaint is invalid. Received: " + tag);
        }
        // Number 153, item_course_video_list, builds VideoCollectionItemBinding.
        case  LAYOUT_ITEMCOURSEVIDEOLIST: {
          if ("layout/item_course_video_list_0".equals(tag)) {
            return new VideoCollectionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_video_list is invalid. Received: " + tag);
        }
        // item_day_watch_video_layout (154) builds DayWatchBinding, and
        // fragment_collection_day_watch_video (89) builds CollectionDayWatchBinding.
        case  LAYOUT_ITEMDAYWATCHVIDEOLAYOUT: {
          if ("layout/item_day_watch_video_layout_0".equals(tag)) {
            return new DayWatchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_day_watch_video_layout is invalid. Received: " + tag);
        }
        // Number 155, item_dialog_phone, builds TextBinding.
        case  LAYOUT_ITEMDIALOGPHONE: {
          if ("layout/item_dialog_phone_0".equals(tag)) {
            return new TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_phone is invalid. Received: " + tag);
        }
        // Number 156, item_fast_content, builds FastContentBindingImpl.
        case  LAYOUT_ITEMFASTCONTENT: {
          if ("layout/item_fast_content_0".equals(tag)) {
            return new FastContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fast_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPMANAGE: {
          if ("layout/item_group_manage_0".equals(tag)) {
            return new ItemStockEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMENEWSLAYOUT: {
          if ("layout/item_home_news_layout_0".equals(tag)) {
            return new NewsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_news_layout is invalid. Received: " + tag);
        }
        // Number 159, item_home_seven_layout, builds EventDetailItemBinding.
        case  LAYOUT_ITEMHOMESEVENLAYOUT: {
          if ("layout/item_home_seven_layout_0".equals(tag)) {
            return new EventDetailItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_seven_layout is invalid. Received: " + tag);
        }
        // The iop items are item_iop_purchase_layout (160), which builds IpoPurchaseItemBinding,
        // and item_iop_tobe_listed_layout (161), which builds IpoListingItemBinding. The keys
        // carry iop, while the class names carry Ipo.
        case  LAYOUT_ITEMIOPPURCHASELAYOUT: {
          if ("layout/item_iop_purchase_layout_0".equals(tag)) {
            return new IpoPurchaseItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_iop_purchase_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIOPTOBELISTEDLAYOUT: {
          if ("layout/item_iop_tobe_listed_layout_0".equals(tag)) {
            return new IpoListingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_iop_tobe_listed_layout is invalid. Received: " + tag);
        }
        // The market items are item_market_child (162), item_market_father (163) and
        // item_market_head (164). They build MarketChildItemBinding, MoreItemBinding and
        // MarketHeadItemBinding.
        case  LAYOUT_ITEMMARKETCHILD: {
          if ("layout/item_market_child_0".equals(tag)) {
            return new MarketChildItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETFATHER: {
          if ("layout/item_market_father_0".equals(tag)) {
            return new MoreItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_father is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETHEAD: {
          if ("layout/item_market_head_0".equals(tag)) {
            return new MarketHeadItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_head is invalid. Received: " + tag);
        }
        // Number 165, item_new_chat_left_evaluate, builds EvaluateItemBinding.
        case  LAYOUT_ITEMNEWCHATLEFTEVALUATE: {
          if ("layout/item_new_chat_left_evaluate_0".equals(tag)) {
            return new EvaluateItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_chat_left_evaluate is invalid. Received: " + tag);
        }
        // Number 166, item_optional_group, builds OptionalGroupItemBinding.
        case  LAYOUT_ITEMOPTIONALGROUP: {
          if ("layout/item_optional_group_0".equals(tag)) {
            return new OptionalGroupItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_optional_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTIONALSTOCK: {
          if ("layout/item_optional_stock_0".equals(tag)) {
            return new StockQuoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_optional_stock is invalid. Received: " + tag);
        }
        // Number 168, item_remove_optional_stock, builds RemoveOptionalStockBindingImpl.
        case  LAYOUT_ITEMREMOVEOPTIONALSTOCK: {
          if ("layout/item_remove_optional_stock_0".equals(tag)) {
            return new RemoveOptionalStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_remove_optional_stock is invalid. Received: " + tag);
        }
        // Number 169, item_search, builds AddStockBindingImpl. item_search_video_layout (170) and
        // item_search_user (257) are separate keys, even though the shorter name is a prefix of
        // both.
        case  LAYOUT_ITEMSEARCH: {
          if ("layout/item_search_0".equals(tag)) {
            return new AddStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        // Number 170, item_search_video_layout, builds CategoryItemBindingImpl.
        case  LAYOUT_ITEMSEARCHVIDEOLAYOUT: {
          if ("layout/item_search_video_layout_0".equals(tag)) {
            return new CategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_video_layout is invalid. Received: " + tag);
        }
        // Number 171, item_share_topic_circle, builds ShareTopicCircleBindingImpl.
        case  LAYOUT_ITEMSHARETOPICCIRCLE: {
          if ("layout/item_share_topic_circle_0".equals(tag)) {
            return new ShareTopicCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_topic_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADELAYOUT: {
          if ("layout/item_trade_layout_0".equals(tag)) {
            return new TradeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_layout is invalid. Received: " + tag);
        }
        // Number 173, item_warning_tip, builds WarningTipBindingImpl.
        case  LAYOUT_ITEMWARNINGTIP: {
          if ("layout/item_warning_tip_0".equals(tag)) {
            return new WarningTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_warning_tip is invalid. Received: " + tag);
        }
        // Number 174, kfyy_button_layout, builds BuyTextBindingImpl.
        case  LAYOUT_KFYYBUTTONLAYOUT: {
          if ("layout/kfyy_button_layout_0".equals(tag)) {
            return new BuyTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kfyy_button_layout is invalid. Received: " + tag);
        }
        // Number 175, layout_danmu_details_item, builds CommentDetailBindingImpl. Its tag begins
        // layout/layout_, with the folder name followed by a layout name that starts with the same
        // word.
        case  LAYOUT_LAYOUTDANMUDETAILSITEM: {
          if ("layout/layout_danmu_details_item_0".equals(tag)) {
            return new CommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_danmu_details_item is invalid. Received: " + tag);
        }
        // Number 176, layout_item_topic_detail_message, builds ReferPdfItemBindingImpl. The PDF
        // and refer items for teachers, 180 and 181, use PdfItemBinding2 and ReferItemBinding2.
        case  LAYOUT_LAYOUTITEMTOPICDETAILMESSAGE: {
          if ("layout/layout_item_topic_detail_message_0".equals(tag)) {
            return new ReferPdfItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_topic_detail_message is invalid. Received: " + tag);
        }
        // Numbers 177 to 185 are keyed under the layout_itme_ spelling. A tag built with a
        // different spelling would miss all of them.
        case  LAYOUT_LAYOUTITMESHORTVIDEOCOLLECTION: {
          if ("layout/layout_itme_short_video_collection_0".equals(tag)) {
            return new VideoCollectionBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_itme_short_video_collection is invalid. Received: " + tag);
        }
        // Number 178, layout_itme_teacher_bigpic, builds DocumentDetailBinding.
        case  LAYOUT_LAYOUTITMETEACHERBIGPIC: {
          if ("layout/layout_itme_teacher_bigpic_0".equals(tag)) {
            return new DocumentDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_itme_teacher_bigpic is invalid. Received: " + tag);
        }
        // Number 179, layout_itme_teacher_nullview, builds VideoCardBinding. Number 182,
        // layout_itme_teacher_shortvideo, builds LockedVideoCardBinding.
        case  LAYOUT_LAYOUTITMETEACHERNULLVIEW: {
          if ("layout/layout_itme_teacher_nullview_0".equals(tag)) {
            return new VideoCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_itme_teacher_nullview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITMETEACHERPDF: {
          if ("layout/layout_itme_teacher_pdf_0".equals(tag)) {
            return new PdfItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_itme_teacher_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITMETEACHERREFER: {
          if ("layout/layout_itme_teacher_refer_0".equals(tag)) {
            return new ReferItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_itme_teacher_refer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITMETEACHERSHORTVIDEO: {
          if ("layout/layout_itme_teacher_shortvideo_0".equals(tag)) {
            return new LockedVideoCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_itme_teacher_shortvideo is invalid. Received: " + tag);
        }
        // Number 183, layout_itme_teacher_video, builds ClassesVideoBinding, and number 184,
        // layout_itme_title_image, builds ThumbItemBinding.
        case  LAYOUT_LAYOUTITMETEACHERVIDEO: {
          if ("layout/layout_itme_teacher_video_0".equals(tag)) {
            return new ClassesVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_itme_teacher_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITMETITLEIMAGE: {
          if ("layout/layout_itme_title_image_0".equals(tag)) {
            return new ThumbItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_itme_title_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITMEVIDEOCOLLECTION: {
          if ("layout/layout_itme_video_collection_0".equals(tag)) {
            return new VideoCollectionVoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_itme_video_collection is invalid. Received: " + tag);
        }
        // Number 186, layout_my_receive_comment_item, builds CommentItemBinding, the variant
        // without a numeric suffix.
        case  LAYOUT_LAYOUTMYRECEIVECOMMENTITEM: {
          if ("layout/layout_my_receive_comment_item_0".equals(tag)) {
            return new CommentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_receive_comment_item is invalid. Received: " + tag);
        }
        // Number 187, live_video_keyboard_layout, builds ChatInputBinding3. The other live
        // keyboards, land_live_keyboard (258) and live_keyboard (259), are separate layouts.
        case  LAYOUT_LIVEVIDEOKEYBOARDLAYOUT: {
          if ("layout/live_video_keyboard_layout_0".equals(tag)) {
            return new ChatInputBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_keyboard_layout is invalid. Received: " + tag);
        }
        // Number 188, minute_landscape_right_layout, builds MagicIndicatorBinding.
        case  LAYOUT_MINUTELANDSCAPERIGHTLAYOUT: {
          if ("layout/minute_landscape_right_layout_0".equals(tag)) {
            return new MagicIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for minute_landscape_right_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NETERROR: {
          if ("layout/net_error_0".equals(tag)) {
            return new NoPermissionRefreshBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for net_error is invalid. Received: " + tag);
        }
        // Number 190, new_chat_keyboard_layout, builds ChatExtraBinding.
        case  LAYOUT_NEWCHATKEYBOARDLAYOUT: {
          if ("layout/new_chat_keyboard_layout_0".equals(tag)) {
            return new ChatExtraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_chat_keyboard_layout is invalid. Received: " + tag);
        }
        // The no_data_column family covers the plain name (191), _list (192) and _video (193).
        // They build NoPermissionTipBinding, NoPermissionTipScrollBinding and
        // NoPermissionTipLinearBinding.
        case  LAYOUT_NODATACOLUMN: {
          if ("layout/no_data_column_0".equals(tag)) {
            return new NoPermissionTipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for no_data_column is invalid. Received: " + tag);
        }
        case  LAYOUT_NODATACOLUMNLIST: {
          if ("layout/no_data_column_list_0".equals(tag)) {
            return new NoPermissionTipScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for no_data_column_list is invalid. Received: " + tag);
        }
        case  LAYOUT_NODATACOLUMNVIDEO: {
          if ("layout/no_data_column_video_0".equals(tag)) {
            return new NoPermissionTipLinearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for no_data_column_video is invalid. Received: " + tag);
        }
        // Number 194, no_permission_column_new, builds NoPermissionColumnBinding2.
        case  LAYOUT_NOPERMISSIONCOLUMNNEW: {
          if ("layout/no_permission_column_new_0".equals(tag)) {
            return new NoPermissionColumnBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for no_permission_column_new is invalid. Received: " + tag);
        }
        // Number 195, no_permission_tip_layout, builds LinearRootBinding, not one of the
        // NoPermissionTip classes.
        case  LAYOUT_NOPERMISSIONTIPLAYOUT: {
          if ("layout/no_permission_tip_layout_0".equals(tag)) {
            return new LinearRootBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for no_permission_tip_layout is invalid. Received: " + tag);
        }
        // Number 196, null_optional_layout, builds NullContentBinding.
        case  LAYOUT_NULLOPTIONALLAYOUT: {
          if ("layout/null_optional_layout_0".equals(tag)) {
            return new NullContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for null_optional_layout is invalid. Received: " + tag);
        }
        // Number 197, order_empty_layout, builds HintHelpBindingImpl.
        case  LAYOUT_ORDEREMPTYLAYOUT: {
          if ("layout/order_empty_layout_0".equals(tag)) {
            return new HintHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_empty_layout is invalid. Received: " + tag);
        }
        // Number 198, package_content_layout, builds OrderInfoBindingImpl.
        case  LAYOUT_PACKAGECONTENTLAYOUT: {
          if ("layout/package_content_layout_0".equals(tag)) {
            return new OrderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for package_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYWAYLAYOUT: {
          if ("layout/pay_way_layout_0".equals(tag)) {
            return new OrderPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_way_layout is invalid. Received: " + tag);
        }
        // Number 200, publishtg_keyboard, builds ChatTabBindingImpl.
        case  LAYOUT_PUBLISHTGKEYBOARD: {
          if ("layout/publishtg_keyboard_0".equals(tag)) {
            return new ChatTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publishtg_keyboard is invalid. Received: " + tag);
        }
        case  LAYOUT_RCFINDITEM: {
          if ("layout/rc_find_item_0".equals(tag)) {
            return new FindItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rc_find_item is invalid. Received: " + tag);
        }
        // Number 202, rc_short_video_list_item, builds ShortVideoItemBindingImpl.
        // fragment_short_video_layout (136) has its own case with ShortVideoBindingImpl.
        case  LAYOUT_RCSHORTVIDEOLISTITEM: {
          if ("layout/rc_short_video_list_item_0".equals(tag)) {
            return new ShortVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rc_short_video_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLITAMOUNTLAYOUT: {
          if ("layout/split_amount_layout_0".equals(tag)) {
            return new PaymentAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for split_amount_layout is invalid. Received: " + tag);
        }
        // Number 204, stock_details_layout, builds StockDetailsBindingImpl, with Details in the
        // plural.
        case  LAYOUT_STOCKDETAILSLAYOUT: {
          if ("layout/stock_details_layout_0".equals(tag)) {
            return new StockDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stock_details_layout is invalid. Received: " + tag);
        }
        // teacher_home_head_layout (205) builds TeacherInfoBindingImpl, and
        // teacher_tool_bar_layout (206) builds ToolbarBindingImpl.
        case  LAYOUT_TEACHERHOMEHEADLAYOUT: {
          if ("layout/teacher_home_head_layout_0".equals(tag)) {
            return new TeacherInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teacher_home_head_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TEACHERTOOLBARLAYOUT: {
          if ("layout/teacher_tool_bar_layout_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teacher_tool_bar_layout is invalid. Received: " + tag);
        }
        // Number 207, topic_talent_layout, builds TeacherTextBindingImpl.
        case  LAYOUT_TOPICTALENTLAYOUT: {
          if ("layout/topic_talent_layout_0".equals(tag)) {
            return new TeacherTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_talent_layout is invalid. Received: " + tag);
        }
        // Number 208 is the last case of the run ordered by layout name. The cases from 209 onward
        // follow the second run of constants.
        case  LAYOUT_VODCOMMENTLISTITEM: {
          if ("layout/vod_comment_list_item_0".equals(tag)) {
            // vod_comment_list_item gets CommentItemBinding2.
            return new CommentItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for vod_comment_list_item is invalid. Received: " + tag);
        }
        // Number 209, activity_hot_radar, builds HotRadarBindingImpl. The cycle, date and time
        // layouts that follow are activity_ layouts whose names end in _layout.
        case  LAYOUT_ACTIVITYHOTRADAR: {
          if ("layout/activity_hot_radar_0".equals(tag)) {
            return new HotRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTRADARCYCLELAYOUT: {
          if ("layout/activity_hot_radar_cycle_layout_0".equals(tag)) {
            return new ActivityHotRadarCycleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_radar_cycle_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTRADARDATELAYOUT: {
          if ("layout/activity_hot_radar_date_layout_0".equals(tag)) {
            return new ActivityHotRadarDateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_radar_date_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTRADARDETAIL: {
          if ("layout/activity_hot_radar_detail_0".equals(tag)) {
            return new HotRadarDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_radar_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTRADARTIMELAYOUT: {
          if ("layout/activity_hot_radar_time_layout_0".equals(tag)) {
            return new ActivityHotRadarTimeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_radar_time_layout is invalid. Received: " + tag);
        }
        // Number 214, activity_hotspot_stock_selection, builds HotspotStockSelectionBindingImpl.
        // The fragment_hotspot_stock_content layouts from 233 to 239 are separate cases.
        case  LAYOUT_ACTIVITYHOTSPOTSTOCKSELECTION: {
          if ("layout/activity_hotspot_stock_selection_0".equals(tag)) {
            return new HotspotStockSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hotspot_stock_selection is invalid. Received: " + tag);
        }
        // Number 215, activity_live_play_back, builds ActivityLivePlayBackBindingImpl.
        // activity_watch_back (264) is handled by the final case.
        case  LAYOUT_ACTIVITYLIVEPLAYBACK: {
          if ("layout/activity_live_play_back_0".equals(tag)) {
            return new ActivityLivePlayBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_play_back is invalid. Received: " + tag);
        }
        // Number 216, activity_medals, builds MyMedalsBindingImpl.
        case  LAYOUT_ACTIVITYMEDALS: {
          if ("layout/activity_medals_0".equals(tag)) {
            return new MyMedalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medals is invalid. Received: " + tag);
        }
        // Number 217, activity_message_details_view, builds MessageDetailsBindingImpl.
        case  LAYOUT_ACTIVITYMESSAGEDETAILSVIEW: {
          if ("layout/activity_message_details_view_0".equals(tag)) {
            return new MessageDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_details_view is invalid. Received: " + tag);
        }
        // activity_monitor_range (218) builds MonitorRangeBindingImpl. The fragments for plate
        // (242), zone (243) and zone sort header (244) each have their own class.
        case  LAYOUT_ACTIVITYMONITORRANGE: {
          if ("layout/activity_monitor_range_0".equals(tag)) {
            return new MonitorRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monitor_range is invalid. Received: " + tag);
        }
        // The activities activity_my_guess (219) and activity_my_send (220) build
        // ActivityMyGuessBindingImpl and ActivityMySendBindingImpl.
        case  LAYOUT_ACTIVITYMYGUESS: {
          if ("layout/activity_my_guess_0".equals(tag)) {
            return new ActivityMyGuessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_guess is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSEND: {
          if ("layout/activity_my_send_0".equals(tag)) {
            return new ActivityMySendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOPERMISSIONIMAGE: {
          if ("layout/activity_no_permission_image_0".equals(tag)) {
            return new NoPermissionAdImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_permission_image is invalid. Received: " + tag);
        }
        // Number 222, activity_notify_setting, builds ActivityNotifySettingBindingImpl.
        case  LAYOUT_ACTIVITYNOTIFYSETTING: {
          if ("layout/activity_notify_setting_0".equals(tag)) {
            return new ActivityNotifySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notify_setting is invalid. Received: " + tag);
        }
        // Number 223, activity_recommend_read, builds ActivityRecommendReadBindingImpl.
        case  LAYOUT_ACTIVITYRECOMMENDREAD: {
          if ("layout/activity_recommend_read_0".equals(tag)) {
            return new ActivityRecommendReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommend_read is invalid. Received: " + tag);
        }
        // Number 224, activity_topic_circle_search, builds ActivityTopicCircleSearchBindingImpl.
        case  LAYOUT_ACTIVITYTOPICCIRCLESEARCH: {
          if ("layout/activity_topic_circle_search_0".equals(tag)) {
            return new ActivityTopicCircleSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_circle_search is invalid. Received: " + tag);
        }
        // Number 225, activity_zs_list, builds ZsListBindingImpl. fragment_zs_list (256) builds
        // FragmentZsListBindingImpl.
        case  LAYOUT_ACTIVITYZSLIST: {
          if ("layout/activity_zs_list_0".equals(tag)) {
            return new ZsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zs_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZSLIVE: {
          if ("layout/activity_zslive_0".equals(tag)) {
            return new LivePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zslive is invalid. Received: " + tag);
        }
        // Number 227, fragment_article_collection, builds FragmentArticleCollectionBindingImpl.
        case  LAYOUT_FRAGMENTARTICLECOLLECTION: {
          if ("layout/fragment_article_collection_0".equals(tag)) {
            return new FragmentArticleCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_collection is invalid. Received: " + tag);
        }
        // Numbers 228 to 230 are the fragment_bottom_block_ family: date, market and
        // time_interval. Each builds a class named after its layout.
        case  LAYOUT_FRAGMENTBOTTOMBLOCKDATE: {
          if ("layout/fragment_bottom_block_date_0".equals(tag)) {
            return new FragmentBottomBlockDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_block_date is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMBLOCKMARKET: {
          if ("layout/fragment_bottom_block_market_0".equals(tag)) {
            return new FragmentBottomBlockMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_block_market is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMBLOCKTIMEINTERVAL: {
          if ("layout/fragment_bottom_block_time_interval_0".equals(tag)) {
            return new FragmentBottomBlockTimeIntervalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_block_time_interval is invalid. Received: " + tag);
        }
        // fragment_capital_detail_chart (231) and fragment_main_capital_chart (241) are two chart
        // layouts with two classes. fragment_stock_capital (255) builds StockCapitalBindingImpl.
        case  LAYOUT_FRAGMENTCAPITALDETAILCHART: {
          if ("layout/fragment_capital_detail_chart_0".equals(tag)) {
            return new FragmentCapitalDetailChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_capital_detail_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTRADARDETAIL: {
          if ("layout/fragment_hot_radar_detail_0".equals(tag)) {
            return new FragmentHotRadarDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hot_radar_detail is invalid. Received: " + tag);
        }
        // Numbers 233 to 239 are fragment_hotspot_stock_content followed by six suffixed layouts:
        // cycle_bar, date_bar, drawer_handle, notice_content, rotation_bar and time_bar. Each has
        // a class named after it.
        case  LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENT: {
          if ("layout/fragment_hotspot_stock_content_0".equals(tag)) {
            return new FragmentHotspotStockContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotspot_stock_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTCYCLEBAR: {
          if ("layout/fragment_hotspot_stock_content_cycle_bar_0".equals(tag)) {
            return new FragmentHotspotStockContentCycleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotspot_stock_content_cycle_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTDATEBAR: {
          if ("layout/fragment_hotspot_stock_content_date_bar_0".equals(tag)) {
            return new FragmentHotspotStockContentDateBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotspot_stock_content_date_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTDRAWERHANDLE: {
          if ("layout/fragment_hotspot_stock_content_drawer_handle_0".equals(tag)) {
            return new FragmentHotspotStockContentDrawerHandleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotspot_stock_content_drawer_handle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTNOTICECONTENT: {
          if ("layout/fragment_hotspot_stock_content_notice_content_0".equals(tag)) {
            return new FragmentHotspotStockContentNoticeContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotspot_stock_content_notice_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTROTATIONBAR: {
          if ("layout/fragment_hotspot_stock_content_rotation_bar_0".equals(tag)) {
            return new FragmentHotspotStockContentRotationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotspot_stock_content_rotation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTSPOTSTOCKCONTENTTIMEBAR: {
          if ("layout/fragment_hotspot_stock_content_time_bar_0".equals(tag)) {
            return new FragmentHotspotStockContentTimeBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotspot_stock_content_time_bar is invalid. Received: " + tag);
        }
        // Number 240, fragment_liveqa, builds FragmentLiveqaBindingImpl.
        case  LAYOUT_FRAGMENTLIVEQA: {
          if ("layout/fragment_liveqa_0".equals(tag)) {
            return new FragmentLiveqaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_liveqa is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINCAPITALCHART: {
          if ("layout/fragment_main_capital_chart_0".equals(tag)) {
            return new FragmentMainCapitalChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_capital_chart is invalid. Received: " + tag);
        }
        // fragment_monitor_range_plate (242) builds MonitorRangePlateBindingImpl, and
        // fragment_monitor_range_zone (243) builds MonitorRangeZoneBindingImpl.
        case  LAYOUT_FRAGMENTMONITORRANGEPLATE: {
          if ("layout/fragment_monitor_range_plate_0".equals(tag)) {
            return new MonitorRangePlateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor_range_plate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITORRANGEZONE: {
          if ("layout/fragment_monitor_range_zone_0".equals(tag)) {
            return new MonitorRangeZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor_range_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITORRANGEZONESORTHEADER: {
          if ("layout/fragment_monitor_range_zone_sort_header_0".equals(tag)) {
            return new FragmentMonitorRangeZoneSortHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor_range_zone_sort_header is invalid. Received: " + tag);
        }
        // Number 245, fragment_plate_type_all, builds FragmentPlateRadarBindingImpl. The right
        // header and right title that follow build classes named after their layouts.
        case  LAYOUT_FRAGMENTPLATETYPEALL: {
          if ("layout/fragment_plate_type_all_0".equals(tag)) {
            return new FragmentPlateRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plate_type_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLATETYPEALLRIGHTHEADER: {
          if ("layout/fragment_plate_type_all_right_header_0".equals(tag)) {
            return new FragmentPlateTypeAllRightHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plate_type_all_right_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLATETYPEALLRIGHTTITLE: {
          if ("layout/fragment_plate_type_all_right_title_0".equals(tag)) {
            return new FragmentPlateTypeAllRightTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plate_type_all_right_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVATE: {
          if ("layout/fragment_private_0".equals(tag)) {
            return new FragmentPrivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_private is invalid. Received: " + tag);
        }
        // Numbers 249 to 254 are fragment_quantification_content followed by its date, drawer
        // handle, mode switch, notice and quantification layouts. Each has a class named after it.
        case  LAYOUT_FRAGMENTQUANTIFICATIONCONTENT: {
          if ("layout/fragment_quantification_content_0".equals(tag)) {
            return new FragmentQuantificationContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quantification_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUANTIFICATIONCONTENTDATELAYOUT: {
          if ("layout/fragment_quantification_content_date_layout_0".equals(tag)) {
            return new FragmentQuantificationContentDateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quantification_content_date_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUANTIFICATIONCONTENTDRAWERHANDLE: {
          if ("layout/fragment_quantification_content_drawer_handle_0".equals(tag)) {
            return new FragmentQuantificationContentDrawerHandleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quantification_content_drawer_handle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUANTIFICATIONCONTENTMODESWITCHLAYOUT: {
          if ("layout/fragment_quantification_content_mode_switch_layout_0".equals(tag)) {
            return new FragmentQuantificationContentModeSwitchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quantification_content_mode_switch_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUANTIFICATIONCONTENTNOTICELAYOUT: {
          if ("layout/fragment_quantification_content_notice_layout_0".equals(tag)) {
            return new FragmentQuantificationContentNoticeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quantification_content_notice_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUANTIFICATIONCONTENTQUANTIFICATIONLAYOUT: {
          if ("layout/fragment_quantification_content_quantification_layout_0".equals(tag)) {
            return new FragmentQuantificationContentQuantificationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quantification_content_quantification_layout is invalid. Received: " + tag);
        }
        // Number 255, fragment_stock_capital, builds StockCapitalBindingImpl.
        case  LAYOUT_FRAGMENTSTOCKCAPITAL: {
          if ("layout/fragment_stock_capital_0".equals(tag)) {
            return new StockCapitalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_capital is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZSLIST: {
          if ("layout/fragment_zs_list_0".equals(tag)) {
            return new FragmentZsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zs_list is invalid. Received: " + tag);
        }
        // item_search_user (257) builds ItemSearchUserBindingImpl, and search_user_dialog (261)
        // builds SearchUserBindingImpl.
        case  LAYOUT_ITEMSEARCHUSER: {
          if ("layout/item_search_user_0".equals(tag)) {
            return new ItemSearchUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
        }
        // The keyboards land_live_keyboard (258), live_keyboard (259) and quote_keyboard_layout
        // (260) are three separate cases, each with a class named after its layout.
        case  LAYOUT_LANDLIVEKEYBOARD: {
          if ("layout/land_live_keyboard_0".equals(tag)) {
            return new LandLiveKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for land_live_keyboard is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEKEYBOARD: {
          if ("layout/live_keyboard_0".equals(tag)) {
            return new LiveKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_keyboard is invalid. Received: " + tag);
        }
        case  LAYOUT_QUOTEKEYBOARDLAYOUT: {
          if ("layout/quote_keyboard_layout_0".equals(tag)) {
            return new QuoteKeyboardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quote_keyboard_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHUSERDIALOG: {
          if ("layout/search_user_dialog_0".equals(tag)) {
            return new SearchUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_user_dialog is invalid. Received: " + tag);
        }
        // Number 262, topic_chat_dialog, builds ChatDialogBindingImpl.
        case  LAYOUT_TOPICCHATDIALOG: {
          if ("layout/topic_chat_dialog_0".equals(tag)) {
            return new ChatDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_chat_dialog is invalid. Received: " + tag);
        }
        // Number 263, fragment_plate_type_all_right_title_layout, builds
        // FragmentPlateTypeAllRightTitleLayoutBindingImpl.
        case  LAYOUT_FRAGMENTPLATETYPEALLRIGHTTITLELAYOUT: {
          if ("layout/fragment_plate_type_all_right_title_layout_0".equals(tag)) {
            return new FragmentPlateTypeAllRightTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plate_type_all_right_title_layout is invalid. Received: " + tag);
        }
        // Number 264, activity_watch_back, is the highest local number and the last case. It
        // builds ActivityWatchBackBindingImpl.
        case  LAYOUT_ACTIVITYWATCHBACK: {
          if ("layout/activity_watch_back_0".equals(tag)) {
            return new ActivityWatchBackBindingImpl(component, view);
          }
          // A wrong tag for the final layout throws like every other case, so nothing after the
          // switch runs for a known layout.
          throw new IllegalArgumentException("The tag for activity_watch_back is invalid. Received: " + tag);
        }
      }
    }
    // This return is reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because
    // each number the table holds has a case that returns or throws. For an unknown layout the
    // caller receives null, not an exception.
    return null;
  }

  /**
   * Takes an array of views instead of one view. It does the same lookup, then checks only the
   * first view's tag for presence. No case constructs a binding, so whenever the checks pass it
   * returns null, for known and unknown layout ids alike.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view method; an id not in the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. With a known layout id, a null first element throws
      // NullPointerException here, and the other elements are never looked at.
      final Object tag = views[0].getTag();
      // A known layout whose first view is untagged throws the same RuntimeException as the
      // single-view method. A tagged first view is not compared with any expected string.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here.
    return null;
  }

  /**
   * Maps a tag string to its R.layout value through InnerLayoutIdLookup, returning 0 for a null or
   * unknown tag. The result can be passed to getDataBinder as layoutId. For example,
   * layout/activity_main_0 gives R.layout.activity_main, which the outer table maps to 31, whose
   * case builds MainBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. Returning early also means a null tag does
    // not cause the nested class, and so its 264 puts, to be initialized.
    if (tag == null) {
      return 0;
    }
    // The lookup is by exact string equality. A tag with another prefix or suffix, such as
    // layout-land/activity_main_0 or layout/activity_main_1, is not a key and yields null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing the Integer, so a missing key gives 0 rather than a
    // NullPointerException. Given 0, getDataBinder returns null unless 0 is a key of
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a numeric id in InnerBrLookup, or null for an id it does not hold.
   * Only ids 0 to 4 are present, so an id of 5 or -1 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and the value is passed back unchanged, so
    // the caller has to handle null. The first call also initializes InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding two new mapper instances on each call. Nothing is cached, so
   * repeated calls give separate but equal-looking lists.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below; an ArrayList grows past it if more
    // dependencies are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This mapper is named by its full package because its simple name, DataBinderMapperImpl, is
    // the same as this class's own name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The lib_common mapper has the same simple name, so it too is written out in full. The list
    // order is the order of these two adds.
    result.add(new com.telrerel.lib_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table read by convertBrIdToString. As a nested class with its own static block, it
   * is initialized on first access to sKeys, that is, on the first convertBrIdToString call, not
   * when the outer class loads.
   */
  static final class InnerBrLookup {
    /**
     * The capacity of 5 matches the five puts below. SparseArray keeps its keys sorted and finds
     * them by binary search, so a lookup searches at most five entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 holds _all; the ids 1 to 4 that follow hold the other names.
      sKeys.put(0, "_all");
      sKeys.put(1, "banner");
      // Names such as clickHandle and mainViewModel are returned exactly as stored, with no case
      // change or other formatting in convertBrIdToString.
      sKeys.put(2, "clickHandle");
      sKeys.put(3, "mainViewModel");
      // The last id is 4. A put for the same id twice would keep only the later string.
      sKeys.put(4, "topic_circle_activity");
    }
  }

  /**
   * Holds the tag-to-layout table that only getLayoutId reads. Its keys have to be the same
   * literals that the cases in getDataBinder compare against. A key that differs would make
   * getLayoutId and the switch disagree about the same view without any run-time error.
   */
  static final class InnerLayoutIdLookup {
    /**
     * The 264 is a starting capacity, not a limit. HashMap rounds it up to 512 buckets with a
     * resize threshold of 512 * 0.75 = 384, so the 264 puts below fit without a resize. Because
     * the map sits in a nested class, the JVM builds it once, on the first getLayoutId call, not
     * when the outer class loads. After that it is only read.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(264);

    static {
      // Values are R.layout values, not local numbers. This entry yields the value that the outer
      // table maps to 1, so getLayoutId followed by getDataBinder reaches the
      // SurveyResultBindingImpl case.
      sKeys.put("layout/activity_a_s_q_result_0", com.telrerel.yxg.R.layout.activity_a_s_q_result);
      // A key typed differently from its case literal would leave getLayoutId returning 0 for the
      // real tag, while getDataBinder still binds that layout when given its id directly. The two
      // tables are not checked against each other at run time.
      sKeys.put("layout/activity_about_us_0", com.telrerel.yxg.R.layout.activity_about_us);
      sKeys.put("layout/activity_all_pay_0", com.telrerel.yxg.R.layout.activity_all_pay);
      sKeys.put("layout/activity_app_base_0", com.telrerel.yxg.R.layout.activity_app_base);
      sKeys.put("layout/activity_app_base_title_0", com.telrerel.yxg.R.layout.activity_app_base_title);
      sKeys.put("layout/activity_big_image_0", com.telrerel.yxg.R.layout.activity_big_image);
      sKeys.put("layout/activity_bind_xueguan_0", com.telrerel.yxg.R.layout.activity_bind_xueguan);
      sKeys.put("layout/activity_buy_kit_web_view_0", com.telrerel.yxg.R.layout.activity_buy_kit_web_view);
      sKeys.put("layout/activity_cancellation_account_0", com.telrerel.yxg.R.layout.activity_cancellation_account);
      sKeys.put("layout/activity_certification_0", com.telrerel.yxg.R.layout.activity_certification);
      sKeys.put("layout/activity_change_name_0", com.telrerel.yxg.R.layout.activity_change_name);
      sKeys.put("layout/activity_check_account_record_0", com.telrerel.yxg.R.layout.activity_check_account_record);
      sKeys.put("layout/activity_check_bank_account_0", com.telrerel.yxg.R.layout.activity_check_bank_account);
      sKeys.put("layout/activity_check_other_account_0", com.telrerel.yxg.R.layout.activity_check_other_account);
      sKeys.put("layout/activity_company_account_0", com.telrerel.yxg.R.layout.activity_company_account);
      sKeys.put("layout/activity_complaint_0", com.telrerel.yxg.R.layout.activity_complaint);
      sKeys.put("layout/activity_confirm_order_0", com.telrerel.yxg.R.layout.activity_confirm_order);
      sKeys.put("layout/activity_confirm_phone_0", com.telrerel.yxg.R.layout.activity_confirm_phone);
      sKeys.put("layout/activity_danmu_details_0", com.telrerel.yxg.R.layout.activity_danmu_details);
      // layout/activity_destroy_account_0 and layout/activity_destroy_account_confirm_0 are
      // distinct keys. HashMap matches whole strings, so neither lookup returns the other's
      // layout.
      sKeys.put("layout/activity_destroy_account_0", com.telrerel.yxg.R.layout.activity_destroy_account);
      sKeys.put("layout/activity_destroy_account_confirm_0", com.telrerel.yxg.R.layout.activity_destroy_account_confirm);
      sKeys.put("layout/activity_domain_switch_0", com.telrerel.yxg.R.layout.activity_domain_switch);
      sKeys.put("layout/activity_file_browser_0", com.telrerel.yxg.R.layout.activity_file_browser);
      sKeys.put("layout/activity_guide_0", com.telrerel.yxg.R.layout.activity_guide);
      sKeys.put("layout/activity_h5_big_image_0", com.telrerel.yxg.R.layout.activity_h5_big_image);
      sKeys.put("layout/activity_image_view_0", com.telrerel.yxg.R.layout.activity_image_view);
      sKeys.put("layout/activity_invite_xueguan_0", com.telrerel.yxg.R.layout.activity_invite_xueguan);
      sKeys.put("layout/activity_kline_landscape_0", com.telrerel.yxg.R.layout.activity_kline_landscape);
      sKeys.put("layout/activity_live_video_base_0", com.telrerel.yxg.R.layout.activity_live_video_base);
      // Worked round trip: layout/activity_login_0 gives R.layout.activity_login, the outer table
      // maps that to 30, and case 30 checks the same string before building LoginBindingImpl.
      sKeys.put("layout/activity_login_0", com.telrerel.yxg.R.layout.activity_login);
      // layout/activity_main_0 returns R.layout.activity_main. A repeated put of this key with
      // another value would replace it, and getLayoutId would then return that other value.
      sKeys.put("layout/activity_main_0", com.telrerel.yxg.R.layout.activity_main);
      sKeys.put("layout/activity_market_abs_common_detail_0", com.telrerel.yxg.R.layout.activity_market_abs_common_detail);
      sKeys.put("layout/activity_market_activity_0", com.telrerel.yxg.R.layout.activity_market_activity);
      sKeys.put("layout/activity_message_center_0", com.telrerel.yxg.R.layout.activity_message_center);
      sKeys.put("layout/activity_my_a_s_q_list_0", com.telrerel.yxg.R.layout.activity_my_a_s_q_list);
      sKeys.put("layout/activity_my_collection_0", com.telrerel.yxg.R.layout.activity_my_collection);
      sKeys.put("layout/activity_my_comments_0", com.telrerel.yxg.R.layout.activity_my_comments);
      sKeys.put("layout/activity_new_a_s_q_0", com.telrerel.yxg.R.layout.activity_new_a_s_q);
      sKeys.put("layout/activity_no_permission_0", com.telrerel.yxg.R.layout.activity_no_permission);
      sKeys.put("layout/activity_notice_center_0", com.telrerel.yxg.R.layout.activity_notice_center);
      sKeys.put("layout/activity_optional_stock_0", com.telrerel.yxg.R.layout.activity_optional_stock);
      sKeys.put("layout/activity_order_pay_0", com.telrerel.yxg.R.layout.activity_order_pay);
      sKeys.put("layout/activity_order_step_0", com.telrerel.yxg.R.layout.activity_order_step);
      sKeys.put("layout/activity_person_center_0", com.telrerel.yxg.R.layout.activity_person_center);
      sKeys.put("layout/activity_private_work_chat_0", com.telrerel.yxg.R.layout.activity_private_work_chat);
      sKeys.put("layout/activity_program_video_0", com.telrerel.yxg.R.layout.activity_program_video);
      sKeys.put("layout/activity_qrcode_result_0", com.telrerel.yxg.R.layout.activity_qrcode_result);
      sKeys.put("layout/activity_recently_viewed_0", com.telrerel.yxg.R.layout.activity_recently_viewed);
      sKeys.put("layout/activity_register_0", com.telrerel.yxg.R.layout.activity_register);
      sKeys.put("layout/activity_rise_range_0", com.telrerel.yxg.R.layout.activity_rise_range);
      sKeys.put("layout/activity_safety_us_0", com.telrerel.yxg.R.layout.activity_safety_us);
      sKeys.put("layout/activity_search_dz_0", com.telrerel.yxg.R.layout.activity_search_dz);
      sKeys.put("layout/activity_select_course_video_0", com.telrerel.yxg.R.layout.activity_select_course_video);
      sKeys.put("layout/activity_select_xueguan_0", com.telrerel.yxg.R.layout.activity_select_xueguan);
      sKeys.put("layout/activity_setting_0", com.telrerel.yxg.R.layout.activity_setting);
      sKeys.put("layout/activity_short_video_0", com.telrerel.yxg.R.layout.activity_short_video);
      sKeys.put("layout/activity_split_pay_0", com.telrerel.yxg.R.layout.activity_split_pay);
      sKeys.put("layout/activity_stock_index_detail_0", com.telrerel.yxg.R.layout.activity_stock_index_detail);
      sKeys.put("layout/activity_stock_info_content_0", com.telrerel.yxg.R.layout.activity_stock_info_content);
      sKeys.put("layout/activity_study_history_0", com.telrerel.yxg.R.layout.activity_study_history);
      sKeys.put("layout/activity_submit_order_0", com.telrerel.yxg.R.layout.activity_submit_order);
      sKeys.put("layout/activity_switch_xueguan_0", com.telrerel.yxg.R.layout.activity_switch_xueguan);
      sKeys.put("layout/activity_teacher_home_0", com.telrerel.yxg.R.layout.activity_teacher_home);
      sKeys.put("layout/activity_teacher_video_0", com.telrerel.yxg.R.layout.activity_teacher_video);
      sKeys.put("layout/activity_topic_circle_detail_0", com.telrerel.yxg.R.layout.activity_topic_circle_detail);
      sKeys.put("layout/activity_topic_circle_message_detail_0", com.telrerel.yxg.R.layout.activity_topic_circle_message_detail);
      sKeys.put("layout/activity_topic_circle_publish_0", com.telrerel.yxg.R.layout.activity_topic_circle_publish);
      sKeys.put("layout/activity_topic_circle_stock_0", com.telrerel.yxg.R.layout.activity_topic_circle_stock);
      sKeys.put("layout/activity_topic_circle_teacher_0", com.telrerel.yxg.R.layout.activity_topic_circle_teacher);
      sKeys.put("layout/activity_topic_danmu_details_0", com.telrerel.yxg.R.layout.activity_topic_danmu_details);
      sKeys.put("layout/activity_trade_0", com.telrerel.yxg.R.layout.activity_trade);
      sKeys.put("layout/activity_updata_login_pwd_0", com.telrerel.yxg.R.layout.activity_updata_login_pwd);
      sKeys.put("layout/activity_vendor_choose_0", com.telrerel.yxg.R.layout.activity_vendor_choose);
      sKeys.put("layout/activity_video_program_0", com.telrerel.yxg.R.layout.activity_video_program);
      sKeys.put("layout/activity_video_search_0", com.telrerel.yxg.R.layout.activity_video_search);
      sKeys.put("layout/activity_web_0", com.telrerel.yxg.R.layout.activity_web);
      // The key layout/buy_tel_layout_0 leads through the outer table to 77 and PhoneBindingImpl,
      // not to BuyTelPageBinding, despite the class name.
      sKeys.put("layout/buy_tel_layout_0", com.telrerel.yxg.R.layout.buy_tel_layout);
      sKeys.put("layout/collection_course_new_video_fragment_0", com.telrerel.yxg.R.layout.collection_course_new_video_fragment);
      sKeys.put("layout/comment_keyboard_layout_0", com.telrerel.yxg.R.layout.comment_keyboard_layout);
      sKeys.put("layout/common_head_layout_0", com.telrerel.yxg.R.layout.common_head_layout);
      sKeys.put("layout/danmu_chat_keyboard_layout_0", com.telrerel.yxg.R.layout.danmu_chat_keyboard_layout);
      sKeys.put("layout/danmu_recycler_header_layout_0", com.telrerel.yxg.R.layout.danmu_recycler_header_layout);
      sKeys.put("layout/data_error_0", com.telrerel.yxg.R.layout.data_error);
      sKeys.put("layout/dialog_chat_pop_0", com.telrerel.yxg.R.layout.dialog_chat_pop);
      sKeys.put("layout/dialog_collection_pop_0", com.telrerel.yxg.R.layout.dialog_collection_pop);
      sKeys.put("layout/fragment_collection_all_0", com.telrerel.yxg.R.layout.fragment_collection_all);
      sKeys.put("layout/fragment_collection_article_0", com.telrerel.yxg.R.layout.fragment_collection_article);
      sKeys.put("layout/fragment_collection_course_0", com.telrerel.yxg.R.layout.fragment_collection_course);
      sKeys.put("layout/fragment_collection_day_watch_video_0", com.telrerel.yxg.R.layout.fragment_collection_day_watch_video);
      sKeys.put("layout/fragment_collection_programme_0", com.telrerel.yxg.R.layout.fragment_collection_programme);
      sKeys.put("layout/fragment_collection_recommend_0", com.telrerel.yxg.R.layout.fragment_collection_recommend);
      sKeys.put("layout/fragment_collection_shortvideo_0", com.telrerel.yxg.R.layout.fragment_collection_shortvideo);
      sKeys.put("layout/fragment_collection_tips_0", com.telrerel.yxg.R.layout.fragment_collection_tips);
      sKeys.put("layout/fragment_collection_twitter_0", com.telrerel.yxg.R.layout.fragment_collection_twitter);
      sKeys.put("layout/fragment_course_comment_0", com.telrerel.yxg.R.layout.fragment_course_comment);
      sKeys.put("layout/fragment_course_info_0", com.telrerel.yxg.R.layout.fragment_course_info);
      sKeys.put("layout/fragment_course_video_list_0", com.telrerel.yxg.R.layout.fragment_course_video_list);
      // fragment_day and fragment_day_landscape are separate keys. A landscape view tagged
      // layout/fragment_day_0 would be looked up as the portrait layout.
      sKeys.put("layout/fragment_day_0", com.telrerel.yxg.R.layout.fragment_day);
      sKeys.put("layout/fragment_day_landscape_0", com.telrerel.yxg.R.layout.fragment_day_landscape);
      sKeys.put("layout/fragment_detail_0", com.telrerel.yxg.R.layout.fragment_detail);
      sKeys.put("layout/fragment_detail_landscape_0", com.telrerel.yxg.R.layout.fragment_detail_landscape);
      sKeys.put("layout/fragment_emoji_0", com.telrerel.yxg.R.layout.fragment_emoji);
      sKeys.put("layout/fragment_find_0", com.telrerel.yxg.R.layout.fragment_find);
      sKeys.put("layout/fragment_five_day_0", com.telrerel.yxg.R.layout.fragment_five_day);
      sKeys.put("layout/fragment_five_day_landscape_0", com.telrerel.yxg.R.layout.fragment_five_day_landscape);
      sKeys.put("layout/fragment_five_range_landscape_0", com.telrerel.yxg.R.layout.fragment_five_range_landscape);
      sKeys.put("layout/fragment_group_manage_0", com.telrerel.yxg.R.layout.fragment_group_manage);
      sKeys.put("layout/fragment_home_0", com.telrerel.yxg.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_optionalstock_0", com.telrerel.yxg.R.layout.fragment_home_optionalstock);
      sKeys.put("layout/fragment_invite_info_0", com.telrerel.yxg.R.layout.fragment_invite_info);
      sKeys.put("layout/fragment_kits_teacher_0", com.telrerel.yxg.R.layout.fragment_kits_teacher);
      sKeys.put("layout/fragment_kline_landscape_0", com.telrerel.yxg.R.layout.fragment_kline_landscape);
      sKeys.put("layout/fragment_live_list_video_0", com.telrerel.yxg.R.layout.fragment_live_list_video);
      sKeys.put("layout/fragment_live_qa_video_0", com.telrerel.yxg.R.layout.fragment_live_qa_video);
      sKeys.put("layout/fragment_login_pwd_0", com.telrerel.yxg.R.layout.fragment_login_pwd);
      sKeys.put("layout/fragment_login_sms_0", com.telrerel.yxg.R.layout.fragment_login_sms);
      sKeys.put("layout/fragment_market_0", com.telrerel.yxg.R.layout.fragment_market);
      sKeys.put("layout/fragment_minute_0", com.telrerel.yxg.R.layout.fragment_minute);
      sKeys.put("layout/fragment_minute_landscape_0", com.telrerel.yxg.R.layout.fragment_minute_landscape);
      sKeys.put("layout/fragment_my_title_layout_0", com.telrerel.yxg.R.layout.fragment_my_title_layout);
      sKeys.put("layout/fragment_myreceive_comments_0", com.telrerel.yxg.R.layout.fragment_myreceive_comments);
      sKeys.put("layout/fragment_mysend_comments_0", com.telrerel.yxg.R.layout.fragment_mysend_comments);
      sKeys.put("layout/fragment_optional_market_0", com.telrerel.yxg.R.layout.fragment_optional_market);
      sKeys.put("layout/fragment_optional_stock_0", com.telrerel.yxg.R.layout.fragment_optional_stock);
      sKeys.put("layout/fragment_person_center_0", com.telrerel.yxg.R.layout.fragment_person_center);
      sKeys.put("layout/fragment_program_introduction_0", com.telrerel.yxg.R.layout.fragment_program_introduction);
      sKeys.put("layout/fragment_quotation_option_base_0", com.telrerel.yxg.R.layout.fragment_quotation_option_base);
      sKeys.put("layout/fragment_recently_viewed_0", com.telrerel.yxg.R.layout.fragment_recently_viewed);
      sKeys.put("layout/fragment_select_course_0", com.telrerel.yxg.R.layout.fragment_select_course);
      sKeys.put("layout/fragment_select_video_0", com.telrerel.yxg.R.layout.fragment_select_video);
      sKeys.put("layout/fragment_short_video_0", com.telrerel.yxg.R.layout.fragment_short_video);
      sKeys.put("layout/fragment_short_video_collection_0", com.telrerel.yxg.R.layout.fragment_short_video_collection);
      sKeys.put("layout/fragment_short_video_collection_list_0", com.telrerel.yxg.R.layout.fragment_short_video_collection_list);
      sKeys.put("layout/fragment_short_video_introduction_0", com.telrerel.yxg.R.layout.fragment_short_video_introduction);
      sKeys.put("layout/fragment_short_video_keyboard_0", com.telrerel.yxg.R.layout.fragment_short_video_keyboard);
      sKeys.put("layout/fragment_short_video_layout_0", com.telrerel.yxg.R.layout.fragment_short_video_layout);
      sKeys.put("layout/fragment_short_video_wonderful_comment_0", com.telrerel.yxg.R.layout.fragment_short_video_wonderful_comment);
      sKeys.put("layout/fragment_stock_index_detail_0", com.telrerel.yxg.R.layout.fragment_stock_index_detail);
      sKeys.put("layout/fragment_stock_manage_0", com.telrerel.yxg.R.layout.fragment_stock_manage);
      sKeys.put("layout/fragment_teacher_all_content_0", com.telrerel.yxg.R.layout.fragment_teacher_all_content);
      sKeys.put("layout/fragment_teacher_article_0", com.telrerel.yxg.R.layout.fragment_teacher_article);
      sKeys.put("layout/fragment_teacher_course_video_0", com.telrerel.yxg.R.layout.fragment_teacher_course_video);
      sKeys.put("layout/fragment_teacher_topic_corcle_0", com.telrerel.yxg.R.layout.fragment_teacher_topic_corcle);
      sKeys.put("layout/fragment_topic_circle_0", com.telrerel.yxg.R.layout.fragment_topic_circle);
      sKeys.put("layout/fragment_topic_circle_list_0", com.telrerel.yxg.R.layout.fragment_topic_circle_list);
      sKeys.put("layout/fragment_trade_not_login_0", com.telrerel.yxg.R.layout.fragment_trade_not_login);
      sKeys.put("layout/fragment_video_collect_0", com.telrerel.yxg.R.layout.fragment_video_collect);
      sKeys.put("layout/fragment_video_collection_0", com.telrerel.yxg.R.layout.fragment_video_collection);
      sKeys.put("layout/fragment_web_layout_0", com.telrerel.yxg.R.layout.fragment_web_layout);
      sKeys.put("layout/fragment_wonderful_comment_0", com.telrerel.yxg.R.layout.fragment_wonderful_comment);
      // The key keeps the hoom spelling used in the put and in case 151. The three places have to
      // stay identical for the round trip to work.
      sKeys.put("layout/hoom_index_head_layout_0", com.telrerel.yxg.R.layout.hoom_index_head_layout);
      sKeys.put("layout/item_complaint_0", com.telrerel.yxg.R.layout.item_complaint);
      sKeys.put("layout/item_course_video_list_0", com.telrerel.yxg.R.layout.item_course_video_list);
      sKeys.put("layout/item_day_watch_video_layout_0", com.telrerel.yxg.R.layout.item_day_watch_video_layout);
      sKeys.put("layout/item_dialog_phone_0", com.telrerel.yxg.R.layout.item_dialog_phone);
      sKeys.put("layout/item_fast_content_0", com.telrerel.yxg.R.layout.item_fast_content);
      sKeys.put("layout/item_group_manage_0", com.telrerel.yxg.R.layout.item_group_manage);
      sKeys.put("layout/item_home_news_layout_0", com.telrerel.yxg.R.layout.item_home_news_layout);
      sKeys.put("layout/item_home_seven_layout_0", com.telrerel.yxg.R.layout.item_home_seven_layout);
      sKeys.put("layout/item_iop_purchase_layout_0", com.telrerel.yxg.R.layout.item_iop_purchase_layout);
      sKeys.put("layout/item_iop_tobe_listed_layout_0", com.telrerel.yxg.R.layout.item_iop_tobe_listed_layout);
      sKeys.put("layout/item_market_child_0", com.telrerel.yxg.R.layout.item_market_child);
      sKeys.put("layout/item_market_father_0", com.telrerel.yxg.R.layout.item_market_father);
      sKeys.put("layout/item_market_head_0", com.telrerel.yxg.R.layout.item_market_head);
      sKeys.put("layout/item_new_chat_left_evaluate_0", com.telrerel.yxg.R.layout.item_new_chat_left_evaluate);
      sKeys.put("layout/item_optional_group_0", com.telrerel.yxg.R.layout.item_optional_group);
      sKeys.put("layout/item_optional_stock_0", com.telrerel.yxg.R.layout.item_optional_stock);
      sKeys.put("layout/item_remove_optional_stock_0", com.telrerel.yxg.R.layout.item_remove_optional_stock);
      // layout/item_search_0 is a key of its own. layout/item_search_video_layout_0 and
      // layout/item_search_user_0, further down, do not match it.
      sKeys.put("layout/item_search_0", com.telrerel.yxg.R.layout.item_search);
      sKeys.put("layout/item_search_video_layout_0", com.telrerel.yxg.R.layout.item_search_video_layout);
      sKeys.put("layout/item_share_topic_circle_0", com.telrerel.yxg.R.layout.item_share_topic_circle);
      sKeys.put("layout/item_trade_layout_0", com.telrerel.yxg.R.layout.item_trade_layout);
      sKeys.put("layout/item_warning_tip_0", com.telrerel.yxg.R.layout.item_warning_tip);
      sKeys.put("layout/kfyy_button_layout_0", com.telrerel.yxg.R.layout.kfyy_button_layout);
      sKeys.put("layout/layout_danmu_details_item_0", com.telrerel.yxg.R.layout.layout_danmu_details_item);
      sKeys.put("layout/layout_item_topic_detail_message_0", com.telrerel.yxg.R.layout.layout_item_topic_detail_message);
      // The layout_itme_ keys from here to layout_itme_video_collection use that exact spelling,
      // as do their case literals.
      sKeys.put("layout/layout_itme_short_video_collection_0", com.telrerel.yxg.R.layout.layout_itme_short_video_collection);
      sKeys.put("layout/layout_itme_teacher_bigpic_0", com.telrerel.yxg.R.layout.layout_itme_teacher_bigpic);
      sKeys.put("layout/layout_itme_teacher_nullview_0", com.telrerel.yxg.R.layout.layout_itme_teacher_nullview);
      sKeys.put("layout/layout_itme_teacher_pdf_0", com.telrerel.yxg.R.layout.layout_itme_teacher_pdf);
      sKeys.put("layout/layout_itme_teacher_refer_0", com.telrerel.yxg.R.layout.layout_itme_teacher_refer);
      sKeys.put("layout/layout_itme_teacher_shortvideo_0", com.telrerel.yxg.R.layout.layout_itme_teacher_shortvideo);
      sKeys.put("layout/layout_itme_teacher_video_0", com.telrerel.yxg.R.layout.layout_itme_teacher_video);
      sKeys.put("layout/layout_itme_title_image_0", com.telrerel.yxg.R.layout.layout_itme_title_image);
      sKeys.put("layout/layout_itme_video_collection_0", com.telrerel.yxg.R.layout.layout_itme_video_collection);
      sKeys.put("layout/layout_my_receive_comment_item_0", com.telrerel.yxg.R.layout.layout_my_receive_comment_item);
      sKeys.put("layout/live_video_keyboard_layout_0", com.telrerel.yxg.R.layout.live_video_keyboard_layout);
      sKeys.put("layout/minute_landscape_right_layout_0", com.telrerel.yxg.R.layout.minute_landscape_right_layout);
      sKeys.put("layout/net_error_0", com.telrerel.yxg.R.layout.net_error);
      sKeys.put("layout/new_chat_keyboard_layout_0", com.telrerel.yxg.R.layout.new_chat_keyboard_layout);
      sKeys.put("layout/no_data_column_0", com.telrerel.yxg.R.layout.no_data_column);
      sKeys.put("layout/no_data_column_list_0", com.telrerel.yxg.R.layout.no_data_column_list);
      sKeys.put("layout/no_data_column_video_0", com.telrerel.yxg.R.layout.no_data_column_video);
      sKeys.put("layout/no_permission_column_new_0", com.telrerel.yxg.R.layout.no_permission_column_new);
      sKeys.put("layout/no_permission_tip_layout_0", com.telrerel.yxg.R.layout.no_permission_tip_layout);
      sKeys.put("layout/null_optional_layout_0", com.telrerel.yxg.R.layout.null_optional_layout);
      sKeys.put("layout/order_empty_layout_0", com.telrerel.yxg.R.layout.order_empty_layout);
      sKeys.put("layout/package_content_layout_0", com.telrerel.yxg.R.layout.package_content_layout);
      sKeys.put("layout/pay_way_layout_0", com.telrerel.yxg.R.layout.pay_way_layout);
      sKeys.put("layout/publishtg_keyboard_0", com.telrerel.yxg.R.layout.publishtg_keyboard);
      sKeys.put("layout/rc_find_item_0", com.telrerel.yxg.R.layout.rc_find_item);
      sKeys.put("layout/rc_short_video_list_item_0", com.telrerel.yxg.R.layout.rc_short_video_list_item);
      sKeys.put("layout/split_amount_layout_0", com.telrerel.yxg.R.layout.split_amount_layout);
      sKeys.put("layout/stock_details_layout_0", com.telrerel.yxg.R.layout.stock_details_layout);
      sKeys.put("layout/teacher_home_head_layout_0", com.telrerel.yxg.R.layout.teacher_home_head_layout);
      sKeys.put("layout/teacher_tool_bar_layout_0", com.telrerel.yxg.R.layout.teacher_tool_bar_layout);
      sKeys.put("layout/topic_talent_layout_0", com.telrerel.yxg.R.layout.topic_talent_layout);
      // This is the last key of the run ordered by layout name. The keys that follow match the
      // second run of constants, from 209 on.
      sKeys.put("layout/vod_comment_list_item_0", com.telrerel.yxg.R.layout.vod_comment_list_item);
      // layout/activity_hot_radar_0 begins the second run. Its value reaches 209 through the outer
      // table.
      sKeys.put("layout/activity_hot_radar_0", com.telrerel.yxg.R.layout.activity_hot_radar);
      sKeys.put("layout/activity_hot_radar_cycle_layout_0", com.telrerel.yxg.R.layout.activity_hot_radar_cycle_layout);
      sKeys.put("layout/activity_hot_radar_date_layout_0", com.telrerel.yxg.R.layout.activity_hot_radar_date_layout);
      sKeys.put("layout/activity_hot_radar_detail_0", com.telrerel.yxg.R.layout.activity_hot_radar_detail);
      sKeys.put("layout/activity_hot_radar_time_layout_0", com.telrerel.yxg.R.layout.activity_hot_radar_time_layout);
      sKeys.put("layout/activity_hotspot_stock_selection_0", com.telrerel.yxg.R.layout.activity_hotspot_stock_selection);
      sKeys.put("layout/activity_live_play_back_0", com.telrerel.yxg.R.layout.activity_live_play_back);
      sKeys.put("layout/activity_medals_0", com.telrerel.yxg.R.layout.activity_medals);
      sKeys.put("layout/activity_message_details_view_0", com.telrerel.yxg.R.layout.activity_message_details_view);
      sKeys.put("layout/activity_monitor_range_0", com.telrerel.yxg.R.layout.activity_monitor_range);
      sKeys.put("layout/activity_my_guess_0", com.telrerel.yxg.R.layout.activity_my_guess);
      sKeys.put("layout/activity_my_send_0", com.telrerel.yxg.R.layout.activity_my_send);
      sKeys.put("layout/activity_no_permission_image_0", com.telrerel.yxg.R.layout.activity_no_permission_image);
      sKeys.put("layout/activity_notify_setting_0", com.telrerel.yxg.R.layout.activity_notify_setting);
      sKeys.put("layout/activity_recommend_read_0", com.telrerel.yxg.R.layout.activity_recommend_read);
      sKeys.put("layout/activity_topic_circle_search_0", com.telrerel.yxg.R.layout.activity_topic_circle_search);
      sKeys.put("layout/activity_zs_list_0", com.telrerel.yxg.R.layout.activity_zs_list);
      // layout/activity_zslive_0 and layout/activity_zs_list_0, one line above, differ by an
      // underscore and map to different R.layout values.
      sKeys.put("layout/activity_zslive_0", com.telrerel.yxg.R.layout.activity_zslive);
      sKeys.put("layout/fragment_article_collection_0", com.telrerel.yxg.R.layout.fragment_article_collection);
      sKeys.put("layout/fragment_bottom_block_date_0", com.telrerel.yxg.R.layout.fragment_bottom_block_date);
      sKeys.put("layout/fragment_bottom_block_market_0", com.telrerel.yxg.R.layout.fragment_bottom_block_market);
      sKeys.put("layout/fragment_bottom_block_time_interval_0", com.telrerel.yxg.R.layout.fragment_bottom_block_time_interval);
      sKeys.put("layout/fragment_capital_detail_chart_0", com.telrerel.yxg.R.layout.fragment_capital_detail_chart);
      sKeys.put("layout/fragment_hot_radar_detail_0", com.telrerel.yxg.R.layout.fragment_hot_radar_detail);
      sKeys.put("layout/fragment_hotspot_stock_content_0", com.telrerel.yxg.R.layout.fragment_hotspot_stock_content);
      sKeys.put("layout/fragment_hotspot_stock_content_cycle_bar_0", com.telrerel.yxg.R.layout.fragment_hotspot_stock_content_cycle_bar);
      sKeys.put("layout/fragment_hotspot_stock_content_date_bar_0", com.telrerel.yxg.R.layout.fragment_hotspot_stock_content_date_bar);
      sKeys.put("layout/fragment_hotspot_stock_content_drawer_handle_0", com.telrerel.yxg.R.layout.fragment_hotspot_stock_content_drawer_handle);
      sKeys.put("layout/fragment_hotspot_stock_content_notice_content_0", com.telrerel.yxg.R.layout.fragment_hotspot_stock_content_notice_content);
      sKeys.put("layout/fragment_hotspot_stock_content_rotation_bar_0", com.telrerel.yxg.R.layout.fragment_hotspot_stock_content_rotation_bar);
      sKeys.put("layout/fragment_hotspot_stock_content_time_bar_0", com.telrerel.yxg.R.layout.fragment_hotspot_stock_content_time_bar);
      sKeys.put("layout/fragment_liveqa_0", com.telrerel.yxg.R.layout.fragment_liveqa);
      sKeys.put("layout/fragment_main_capital_chart_0", com.telrerel.yxg.R.layout.fragment_main_capital_chart);
      sKeys.put("layout/fragment_monitor_range_plate_0", com.telrerel.yxg.R.layout.fragment_monitor_range_plate);
      sKeys.put("layout/fragment_monitor_range_zone_0", com.telrerel.yxg.R.layout.fragment_monitor_range_zone);
      sKeys.put("layout/fragment_monitor_range_zone_sort_header_0", com.telrerel.yxg.R.layout.fragment_monitor_range_zone_sort_header);
      sKeys.put("layout/fragment_plate_type_all_0", com.telrerel.yxg.R.layout.fragment_plate_type_all);
      sKeys.put("layout/fragment_plate_type_all_right_header_0", com.telrerel.yxg.R.layout.fragment_plate_type_all_right_header);
      sKeys.put("layout/fragment_plate_type_all_right_title_0", com.telrerel.yxg.R.layout.fragment_plate_type_all_right_title);
      sKeys.put("layout/fragment_private_0", com.telrerel.yxg.R.layout.fragment_private);
      sKeys.put("layout/fragment_quantification_content_0", com.telrerel.yxg.R.layout.fragment_quantification_content);
      sKeys.put("layout/fragment_quantification_content_date_layout_0", com.telrerel.yxg.R.layout.fragment_quantification_content_date_layout);
      sKeys.put("layout/fragment_quantification_content_drawer_handle_0", com.telrerel.yxg.R.layout.fragment_quantification_content_drawer_handle);
      sKeys.put("layout/fragment_quantification_content_mode_switch_layout_0", com.telrerel.yxg.R.layout.fragment_quantification_content_mode_switch_layout);
      sKeys.put("layout/fragment_quantification_content_notice_layout_0", com.telrerel.yxg.R.layout.fragment_quantification_content_notice_layout);
      sKeys.put("layout/fragment_quantification_content_quantification_layout_0", com.telrerel.yxg.R.layout.fragment_quantification_content_quantification_layout);
      sKeys.put("layout/fragment_stock_capital_0", com.telrerel.yxg.R.layout.fragment_stock_capital);
      sKeys.put("layout/fragment_zs_list_0", com.telrerel.yxg.R.layout.fragment_zs_list);
      sKeys.put("layout/item_search_user_0", com.telrerel.yxg.R.layout.item_search_user);
      // land_live_keyboard, live_keyboard and the earlier live_video_keyboard_layout are three
      // different keys. None is found by looking up another.
      sKeys.put("layout/land_live_keyboard_0", com.telrerel.yxg.R.layout.land_live_keyboard);
      sKeys.put("layout/live_keyboard_0", com.telrerel.yxg.R.layout.live_keyboard);
      sKeys.put("layout/quote_keyboard_layout_0", com.telrerel.yxg.R.layout.quote_keyboard_layout);
      sKeys.put("layout/search_user_dialog_0", com.telrerel.yxg.R.layout.search_user_dialog);
      sKeys.put("layout/topic_chat_dialog_0", com.telrerel.yxg.R.layout.topic_chat_dialog);
      // The longer right-title key maps to its own R.layout value, separate from
      // layout/fragment_plate_type_all_right_title_0 above.
      sKeys.put("layout/fragment_plate_type_all_right_title_layout_0", com.telrerel.yxg.R.layout.fragment_plate_type_all_right_title_layout);
      // The last key, layout/activity_watch_back_0, leads to 264 through the outer table. This
      // block holds the same 264 layouts as the outer one.
      sKeys.put("layout/activity_watch_back_0", com.telrerel.yxg.R.layout.activity_watch_back);
    }
  }
}
