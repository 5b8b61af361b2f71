/*
 * Turns emoji markup inside text into images and characters for a TextView. A static initializer
 * fills name-keyed maps: loadLocalEmojis copies downloaded-emoji URLs, statuses and types from
 * UserConfig, then built-in bracketed tags are mapped to mipmap ids. The span methods scan a
 * SpannableStringBuilder for bracketed tags, load each image from the local download folder or a
 * bundled resource, scale it and lay an ImageSpan over the tag. They then hand the builder to
 * replaceUnicodeEmoji, which rewrites backslash-u escapes into real characters. All maps are
 * public static mutable state shared by every caller.
 */
package com.telrerel.yxg.view.widget.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.LocalEmojiBean;
import com.telrerel.yxg.module.bean.LocalEmojiEntity;
import com.telrerel.yxg.utils.DownLocalEmoJiManager;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义emoji表情解析
 * */

public final class EmojiSpans {

	/**
	 * emoji正则表达式
	 * */
	public static String emojiTagRegex = "\\[([\u4e00-\u9fa5\\w])+\\]";
	/**
	 * unicode emoji正则表达式
	 * */
	public static String unicodeEscapeRegex = "\\\\[u][0-9a-fA-F][0-9a-fA-F][0-9a-fA-F][0-9a-fA-F][0-9a-fA-F]";

	/**
	 * 保存emoji资源
	 * */
	public static LinkedHashMap<String, Integer> emojiResIds = new LinkedHashMap<>();
	/**
	 * 保存emoji文件
	 * */
	public static LinkedHashMap<String, String> emojiUrls = new LinkedHashMap<>();
	/** 表情使用状态的标示 */
	public static LinkedHashMap<String, Integer> emojiStatuses = new LinkedHashMap<>();
	/**
	 * Name to image URL for entries whose type is 1 and whose status is not 1; only
	 * loadLocalEmojis fills it.
	 */
	public static LinkedHashMap<String, String> oneTypeUrls = new LinkedHashMap<>();
	/**
	 * Same rule as oneTypeUrls, but for type 2.
	 */
	public static LinkedHashMap<String, String> twoTypeUrls = new LinkedHashMap<>();
	/**  是否为投票表情 */
	public static LinkedHashMap<String, String> voteUrls = new LinkedHashMap<>();

	/**
	 * Type of every downloaded emoji that has an image URL, whatever its status.
	 */
	public static LinkedHashMap<String, Integer> emojiTypes = new LinkedHashMap<>();

	static {
		// Runs before the built-in tags are added, so the URL maps are filled at class load. If
		// UserConfig has no data yet they stay empty until loadLocalEmojis is called again.
		loadLocalEmojis();
		/**
		 * 添加emoji图片
		 * */
		emojiResIds.put("[微笑]", R.mipmap.weixiao);
		emojiResIds.put("[撇嘴]", R.mipmap.piezui);
		emojiResIds.put("[色]", R.mipmap.se);
		emojiResIds.put("[发呆]", R.mipmap.fadai);
		emojiResIds.put("[得意]", R.mipmap.deyi);
		emojiResIds.put("[流泪]", R.mipmap.liulei);
		emojiResIds.put("[害羞]", R.mipmap.haixiu);
		emojiResIds.put("[闭嘴]", R.mipmap.bizui);
		emojiResIds.put("[睡]", R.mipmap.shui);
		emojiResIds.put("[大哭]", R.mipmap.daku);
		emojiResIds.put("[尴尬]", R.mipmap.ganga);
		emojiResIds.put("[发怒]", R.mipmap.fanu);
		emojiResIds.put("[调皮]", R.mipmap.tiaopi);
		emojiResIds.put("[呲牙]", R.mipmap.ziya);
		emojiResIds.put("[惊讶]", R.mipmap.jingya);
		emojiResIds.put("[难过]", R.mipmap.nanguo);
		emojiResIds.put("[囧]", R.mipmap.jiong);
		emojiResIds.put("[抓狂]", R.mipmap.zhuakuang);
		emojiResIds.put("[吐]", R.mipmap.tu);
		emojiResIds.put("[偷笑]", R.mipmap.touxiao);
		emojiResIds.put("[愉快]", R.mipmap.yukuai);
		emojiResIds.put("[白眼]", R.mipmap.baiyan);
		emojiResIds.put("[傲慢]", R.mipmap.aoman);
		emojiResIds.put("[困]", R.mipmap.kun);
		emojiResIds.put("[惊恐]", R.mipmap.jingkong);
		emojiResIds.put("[流汗]", R.mipmap.liuhan);
		emojiResIds.put("[憨笑]", R.mipmap.hanxiao);
		emojiResIds.put("[悠闲]", R.mipmap.youxian);
		emojiResIds.put("[咒骂]", R.mipmap.zhouma);
		emojiResIds.put("[疑问]", R.mipmap.yiwen);
		emojiResIds.put("[嘘]", R.mipmap.xu);
		emojiResIds.put("[晕]", R.mipmap.yun);
		emojiResIds.put("[衰]", R.mipmap.shuai);
		emojiResIds.put("[骷髅]", R.mipmap.kulou);
		emojiResIds.put("[再见]", R.mipmap.zaijian);
		emojiResIds.put("[擦汗]", R.mipmap.cahan);
		emojiResIds.put("[抠鼻]", R.mipmap.koubi);
		emojiResIds.put("[鼓掌]", R.mipmap.guzhang);
		emojiResIds.put("[坏笑]", R.mipmap.huaixiao);
		emojiResIds.put("[右哼哼]", R.mipmap.youhengheng);
		emojiResIds.put("[鄙视]", R.mipmap.bishi);
		emojiResIds.put("[委屈]", R.mipmap.weiqu);
		emojiResIds.put("[快哭了]", R.mipmap.kuaikule);
		emojiResIds.put("[阴险]", R.mipmap.yinxian);
		emojiResIds.put("[亲亲]", R.mipmap.qinqin);
		emojiResIds.put("[可怜]", R.mipmap.kelian);
		emojiResIds.put("[口罩]", R.mipmap.kouzhao);
		emojiResIds.put("[啤酒]", R.mipmap.pijiu);
		emojiResIds.put("[咖啡]", R.mipmap.kafei);
		emojiResIds.put("[嘴唇]", R.mipmap.zuichun);
		emojiResIds.put("[爱心]", R.mipmap.aixin);
		emojiResIds.put("[心碎]", R.mipmap.xinsui);
		emojiResIds.put("[拥抱]", R.mipmap.yongbao);
		emojiResIds.put("[强]", R.mipmap.qiang);
		emojiResIds.put("[弱]", R.mipmap.ruo);
		emojiResIds.put("[握手]", R.mipmap.woshou);
		emojiResIds.put("[胜利]", R.mipmap.shengli);
		emojiResIds.put("[抱拳]", R.mipmap.baoquan);
		emojiResIds.put("[勾引]", R.mipmap.gouyin);
		emojiResIds.put("[拳头]", R.mipmap.quantou);
		emojiResIds.put("[OK]", R.mipmap.ok);
		emojiResIds.put("[笑哭]", R.mipmap.xiaoku);
		emojiResIds.put("[傻呆]", R.mipmap.shadai);
		emojiResIds.put("[恐惧]", R.mipmap.kongju);
		emojiResIds.put("[悲伤]", R.mipmap.beishang);
		emojiResIds.put("[不屑]", R.mipmap.buxie);
		emojiResIds.put("[哈嘿]", R.mipmap.hahei);
		emojiResIds.put("[捂脸]", R.mipmap.wulian);
		emojiResIds.put("[奸笑]", R.mipmap.jianxiao);
		emojiResIds.put("[机智]", R.mipmap.jizhi);
		emojiResIds.put("[皱眉]", R.mipmap.zhoumei);
		emojiResIds.put("[耶]", R.mipmap.ye);
		emojiResIds.put("[合十]", R.mipmap.heshi);
		emojiResIds.put("[加油]", R.mipmap.jiayou);
		emojiResIds.put("[玫瑰]", R.mipmap.meigui);
		emojiResIds.put("[凋谢]", R.mipmap.diaoxie);
		emojiResIds.put("[菜刀]", R.mipmap.caidao);
		emojiResIds.put("[蛋糕]", R.mipmap.dangao);
		emojiResIds.put("[炸弹]", R.mipmap.zhadan);
		emojiResIds.put("[便便]", R.mipmap.bianbian);
		emojiResIds.put("[月亮]", R.mipmap.yueliang);
		emojiResIds.put("[太阳]", R.mipmap.taiyang);
		emojiResIds.put("[庆祝]", R.mipmap.qingzhu);
		emojiResIds.put("[礼物]", R.mipmap.liwu);
		emojiResIds.put("[红包]", R.mipmap.hongbao);
		emojiResIds.put("[猪头]", R.mipmap.zhutou);
		emojiResIds.put("[跳跳]", R.mipmap.tiaotiao);
		emojiResIds.put("[发抖]", R.mipmap.fadou);
		emojiResIds.put("[转圈]", R.mipmap.zhuanquan);
		emojiResIds.put("[奋斗]", R.mipmap.fendou);
		emojiResIds.put("[高兴]", R.mipmap.gaoxing);
		emojiResIds.put("[鬼脸]", R.mipmap.guilian);
		emojiResIds.put("[哈欠]", R.mipmap.haqian);
		emojiResIds.put("[鸡]", R.mipmap.ji);
		emojiResIds.put("[怄火]", R.mipmap.ouhuo);
		emojiResIds.put("[吐舌头]", R.mipmap.tushetou);
		emojiResIds.put("[西瓜]", R.mipmap.xigua);
		emojiResIds.put("[左哼哼]", R.mipmap.zuohengheng);
		emojiResIds.put("[赞成]", R.mipmap.zancheng);
		emojiResIds.put("[很棒]", R.mipmap.henbang);
		emojiResIds.put("[绝了]", R.mipmap.juele);
		emojiResIds.put("[YYDS]", R.mipmap.yydis);
		emojiResIds.put("[收到]", R.mipmap.shoudao);
		emojiResIds.put("[不愧是你]", R.mipmap.bukuishini);
		emojiResIds.put("[妙呀]", R.mipmap.miaoya);
		emojiResIds.put("[热烈鼓掌]", R.mipmap.relieguzhang);
		emojiResIds.put("[大受震撼]", R.mipmap.dashouzhenghan);
		emojiResIds.put("[因吹斯汀]", R.mipmap.yinchuisiting);
		emojiResIds.put("[有点东西]", R.mipmap.yddx);
		emojiResIds.put("[格局打开]", R.mipmap.gejudakai);


	}

	/**
	 * Does nothing once emojiUrls holds any entry, so repeated calls don't re-read UserConfig. An
	 * entry without an image URL is skipped entirely, and a repeated name overwrites the earlier
	 * value but keeps its first position.
	 */
	public static void loadLocalEmojis() {
		/**
		 * 将表情数据组装到 hashmap中
		 * */
		if (UserConfig.getInstance().getEmojiData() != null &&
				emojiUrls.size() == 0) {
			LocalEmojiEntity localEmojiEntity = UserConfig.getInstance().getEmojiData();
			if (!StringUtils.isEmpty(localEmojiEntity.getData())){
				UserConfig.getInstance().saveEmojiData(localEmojiEntity);
				for (int i=0 ; i < localEmojiEntity.getData().size() ; i++){
					LocalEmojiBean emojiBean = localEmojiEntity.getData().get(i);
					if (!StringUtils.isEmpty(emojiBean.getImgUrl())){
						emojiUrls.put(emojiBean.getEmojiName(), emojiBean.getImgUrl());
						emojiStatuses.put(emojiBean.getEmojiName(), emojiBean.getEmojiStatus());
						emojiTypes.put(emojiBean.getEmojiName(), emojiBean.getEmojiType());
						// Status and type are recorded above for every entry, but only entries
						// whose status is not 1 reach the category maps. The vote flag counts only
						// for type 1 and accepts "true" in any case or "1".
						if (emojiBean.getEmojiStatus() != 1){
							if (emojiBean.getEmojiType() == 1){
								if ("true".equalsIgnoreCase(emojiBean.getEmojiVote()) || "1".equals(emojiBean.getEmojiVote())) {
									voteUrls.put(emojiBean.getEmojiName(), emojiBean.getImgUrl());
								}
								oneTypeUrls.put(emojiBean.getEmojiName(), emojiBean.getImgUrl());
							}
							else if (emojiBean.getEmojiType() == 2){
								twoTypeUrls.put(emojiBean.getEmojiName(), emojiBean.getImgUrl());
							}
						}
					}
				}
			}
		}
	}

	public static LinkedHashMap<String, String> getEmojiUrls() {
		return emojiUrls;
	}
	public static LinkedHashMap<String, String> getTwoTypeUrls() {
		return twoTypeUrls;
	}
	public static LinkedHashMap<String, String> getVoteUrls() {
		return voteUrls;
	}
	public static LinkedHashMap<String, String> getOneTypeUrls() {
		return oneTypeUrls;
	}
	public static LinkedHashMap<String, Integer> getEmojiTypes() {
		return emojiTypes;
	}

	/**
	 * -1 marks a tag with no bundled image.
	 */
	public static int getEmojiResId(String emojiTag){
		Integer res = emojiResIds.get(emojiTag);
		return res==null ? -1 : res;
	}

	public static String getEmojiUrl(String emojiTag){
		String emojiUrl = emojiUrls.get(emojiTag);
		// A missing or empty URL comes back as "", so callers test the result only with
		// StringUtils.isEmpty.
		return StringUtils.isEmpty(emojiUrl) ? "" : emojiUrl;
	}

	/**
	 * A tag with no recorded status counts as enabled, which includes built-in tags absent from
	 * the downloaded list; otherwise only status 1 does.
	 */
	public static boolean isEmojiEnabled(String emojiTag){
		return emojiStatuses.get(emojiTag) == null || emojiStatuses.get(emojiTag) == 1;
	}

	/**
	 * beginSpan changes emojiSpannable in place, because setSpan and
	 * SpannableStringBuilder.replace both modify the builder itself, so returning this builder
	 * carries every change.
	 */
	public static SpannableStringBuilder toEmojiSpannable(Context context, TextView textView, String content){
		//新建SpannableStringBuilder对象，用于设置TextView的content
		SpannableStringBuilder emojiSpannable = new SpannableStringBuilder(content);
		beginSpan(emojiSpannable, context, textView, content);
		return emojiSpannable;
	}

	/**
	 * 替换文本中的emoji字符串为相应的emoji图片
	 */
	public static SpannableStringBuilder beginSpan(SpannableStringBuilder esb, Context context, TextView textView, String content){
		// A null builder is created from content; otherwise content is ignored and the builder's
		// own text is scanned.
		if (esb == null){
			esb = new SpannableStringBuilder(content);
		}
		Resources res = context.getResources();
		Pattern emojiPatten = Pattern.compile(emojiTagRegex);
		Pattern unicodePattern = Pattern.compile(unicodeEscapeRegex);
		// The unicode matcher is bound now but only consumed after the image pass. setSpan leaves
		// the characters unchanged, so that pass does not disturb it.
		Matcher emojiMatcher = emojiPatten.matcher(esb);
		Matcher unicodeMatcher = unicodePattern.matcher(esb);
		//依次查找对应的emoji符号并将其替换为对应表情图片
		while(emojiMatcher.find()) {
			String emojiTag = emojiMatcher.group();
			int start = emojiMatcher.start();
			Bitmap bitmap = null;
			String emojiUrl = getEmojiUrl(emojiTag);
			// An image loads only when the tag has a download URL, so a tag known only to
			// emojiResIds gets no span here. Its bundled resource is used only when the URL is
			// known but the downloaded file is absent.
			if (!StringUtils.isEmpty(emojiUrl)){
				//把远程目录换成本地下载目录
				emojiUrl = emojiUrl.replace(emojiUrl.substring(0,emojiUrl.lastIndexOf("/")), DownLocalEmoJiManager.getInstance().filePath);
				if(FileExtensionUtil.isFileExists(emojiUrl)){
					bitmap = BitmapFactory.decodeFile(emojiUrl);
				}else{
					bitmap = BitmapFactory.decodeResource(res, getEmojiResId(emojiTag));
				}
			}
			if (bitmap != null) {
				// The float text size is truncated before scaling: 40.5 px becomes 40, times 13
				// gives 520, divided by 10 gives a 52 px square.
				int width = (int) textView.getTextSize() * 13 / 10;
				int height = (int) textView.getTextSize() * 13 / 10;
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
				ImageSpan span = new ImageSpan(context, bitmap);
				// The span covers the whole tag, e.g. 4 chars for [微笑]. The tag text stays in the
				// builder and the image is drawn in its place, and text typed at either edge is
				// not absorbed into the span.
				esb.setSpan(span, start, start + emojiTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		// Runs after every span is placed, because each replacement shortens the text and would
		// move the offsets the tag matcher reports.
		return replaceUnicodeEmoji(esb, unicodeMatcher);
	}


	/**
	 * Same pass as beginSpan, but on a builder the caller already holds, with no fallback from
	 * content.
	 */
	public static SpannableStringBuilder applyScaledEmojiSpans(Context context, TextView textView, SpannableStringBuilder esb){
		Resources res = context.getResources();
		Pattern emojiPatten = Pattern.compile(emojiTagRegex);
		Pattern unicodePattern = Pattern.compile(unicodeEscapeRegex);
		Matcher emojiMatcher = emojiPatten.matcher(esb);
		Matcher unicodeMatcher = unicodePattern.matcher(esb);
		//依次查找对应的emoji符号并将其替换为对应表情图片
		while(emojiMatcher.find()) {
			String emojiTag = emojiMatcher.group();
			int start = emojiMatcher.start();
			Bitmap bitmap = null;
			String emojiUrl = getEmojiUrl(emojiTag);
			if (!StringUtils.isEmpty(emojiUrl)){
				//把远程目录换成本地下载目录
				emojiUrl = emojiUrl.replace(emojiUrl.substring(0,emojiUrl.lastIndexOf("/")), DownLocalEmoJiManager.getInstance().filePath);
				if(FileExtensionUtil.isFileExists(emojiUrl)){
					bitmap = BitmapFactory.decodeFile(emojiUrl);
				}else{
					bitmap = BitmapFactory.decodeResource(res, getEmojiResId(emojiTag));
				}
			}
			if (bitmap != null) {
				int width = (int) textView.getTextSize() * 13 / 10;
				int height = (int) textView.getTextSize() * 13 / 10;
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
				ImageSpan span = new ImageSpan(context, bitmap);
				esb.setSpan(span, start, start + emojiTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return replaceUnicodeEmoji(esb, unicodeMatcher);
	}

	public static SpannableStringBuilder applyFixedEmojiSpans(Context context, SpannableStringBuilder esb){
		Resources res = context.getResources();
		Pattern emojiPatten = Pattern.compile(emojiTagRegex);
		Pattern unicodePattern = Pattern.compile(unicodeEscapeRegex);
		Matcher emojiMatcher = emojiPatten.matcher(esb);
		Matcher unicodeMatcher = unicodePattern.matcher(esb);
		//依次查找对应的emoji符号并将其替换为对应表情图片
		while(emojiMatcher.find()) {
			String emojiTag = emojiMatcher.group();
			int start = emojiMatcher.start();
			Bitmap bitmap = null;
			String emojiUrl = getEmojiUrl(emojiTag);
			if (!StringUtils.isEmpty(emojiUrl)){
				//把远程目录换成本地下载目录
				emojiUrl = emojiUrl.replace(emojiUrl.substring(0,emojiUrl.lastIndexOf("/")), DownLocalEmoJiManager.getInstance().filePath);
				if(FileExtensionUtil.isFileExists(emojiUrl)){
					bitmap = BitmapFactory.decodeFile(emojiUrl);
				}else{
					bitmap = BitmapFactory.decodeResource(res, getEmojiResId(emojiTag));
				}
			}
			if (bitmap != null) {
				// A fixed 65 px square regardless of text size, so no TextView is needed.
				int width = 65;
				int height = 65;
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
				ImageSpan span = new ImageSpan(context, bitmap);
				esb.setSpan(span, start, start + emojiTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return replaceUnicodeEmoji(esb, unicodeMatcher);
	}

	/**
	 * 把unicode转emoji符号工具，【注意】：每个匹配结果replace后，后续的匹配start都会向前移动（转义长度减去替换后长度）位，所以需要count记录累计偏差
	 */
	private static SpannableStringBuilder replaceUnicodeEmoji(SpannableStringBuilder esb, Matcher unicodeMatcher) {
		int count = 0;
		try {
			while(unicodeMatcher.find()) {
				String emojiUnicode = unicodeMatcher.group();
				int start = unicodeMatcher.start() ;
				// The regex allows exactly five hex digits, so values run from 0x0 to 0xFFFFF and
				// parseInt cannot overflow.
				String hexVal = emojiUnicode.substring(emojiUnicode.indexOf("u") + 1);
				if (StringUtils.isEmpty(hexVal)){
					continue;
				}
				start = start - count;
				int unicode = Integer.parseInt(hexVal, 16);
				String emoji = new String(Character.toChars(unicode));
				// replace edits esb in place and returns it, so the caller's builder holds the
				// result.
				esb = esb.replace(start, start + emojiUnicode.length(), emoji);
				count += emojiUnicode.length() - emoji.length();
			}
		} catch (Exception e){
			e.printStackTrace();
		}

		return esb;
	}

	/**
	 * Returns the character for only the first escape in content and ignores any later ones; it
	 * returns "" when none is found or decoding fails.
	 */
	public static String decodeUnicodeEmoji(String content){
		String emoji = "";
		try {
			Pattern unicodePattern = Pattern.compile(unicodeEscapeRegex);
			Matcher unicodeMatcher = unicodePattern.matcher(content);
			while(unicodeMatcher.find()) {
				String emojiUnicode = unicodeMatcher.group();
				String hexVal = emojiUnicode.substring(emojiUnicode.indexOf("u") + 1);
				if (StringUtils.isEmpty(hexVal)){
					continue;
				}
				int unicode = Integer.parseInt(hexVal, 16);
				emoji = new String(Character.toChars(unicode));
				break;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return emoji;
	}
}
