/*
 * Converts emoticons between bracketed display names, such as "[微笑]", and backslash codes, such as
 * the five characters backslash, f, 0, 0, 1 written in source as "\\f001". Each instance holds one
 * code. The static text2code turns a name into its code, and the instance method getText turns the
 * stored code back into a name. Both walk one chain of exact string comparisons and return their
 * input unchanged when nothing matches. FaceTextUtils builds its picker list from instances of
 * this class. It also calls text2code on each bracketed token it finds, then drops the leading
 * backslash to get a drawable resource name.
 */
package com.ralvilia.app.common;

/**
 * Holder for one emoticon code with a final field and no setters. Nothing checks that the code is
 * a known one, so any string can be wrapped, including the \f101 to \f103 entries built in
 * FaceTextUtils.
 */
public class FaceText {

	/**
	 * The code this instance stands for. getText calls equals on it, so a null here makes getText
	 * throw NullPointerException.
	 */
	private final String text;

	/**
	 * Stores the given code as is, with no trimming or validation. One instance can appear in
	 * several places, as DEL_FACE does in FaceTextUtils.faceTexts.
	 */
	public FaceText(final String text) {
		this.text = text;
	}

	/**
	 * Returns the raw stored code, not the bracketed name; getText gives the name.
	 */
	public String getKey() {
		return this.text;
	}

	/**
	 * 表情转换
	 */
	public static String text2code(final String text) {
		// Starts from the input, so a string that matches no branch falls through and comes back
		// unchanged. For example, "[ok]" is returned as given, and FaceTextUtils then strips its
		// first character and looks for a drawable of that name.
		String ret = text;
		// Comparison is exact and case-sensitive through String.equals, and the brackets are part
		// of each key. text must not be null, because this first comparison already dereferences
		// it. The names are listed in code order, so "[微笑]", the first, gives \f001 and "[挥手]",
		// the hundredth, gives \f100.
		if (text.equals("[微笑]")) {
			ret = "\\f001";
		} else if (text.equals("[撇嘴]")) {
			ret = "\\f002";
		} else if (text.equals("[色]")) {
			ret = "\\f003";
		} else if (text.equals("[发呆]")) {
			ret = "\\f004";
		} else if (text.equals("[得意]")) {
			ret = "\\f005";
		} else if (text.equals("[流泪]")) {
			ret = "\\f006";
		} else if (text.equals("[害羞]")) {
			ret = "\\f007";
		} else if (text.equals("[闭嘴]")) {
			ret = "\\f008";
		} else if (text.equals("[睡]")) {
			ret = "\\f009";
		} else if (text.equals("[大哭]")) {
			ret = "\\f010";
		} else if (text.equals("[尴尬]")) {
			ret = "\\f011";
		} else if (text.equals("[发怒]")) {
			ret = "\\f012";
		} else if (text.equals("[调皮]")) {
			ret = "\\f013";
		} else if (text.equals("[呲牙]")) {
			ret = "\\f014";
		} else if (text.equals("[惊讶]")) {
			ret = "\\f015";
		} else if (text.equals("[难过]")) {
			ret = "\\f016";
		} else if (text.equals("[酷]")) {
			ret = "\\f017";
		} else if (text.equals("[冷汗]")) {
			ret = "\\f018";
		} else if (text.equals("[抓狂]")) {
			ret = "\\f019";
		} else if (text.equals("[吐]")) {
			ret = "\\f020";
		} else if (text.equals("[偷笑]")) {
			ret = "\\f021";
		} else if (text.equals("[可爱]")) {
			ret = "\\f022";
		} else if (text.equals("[白眼]")) {
			ret = "\\f023";
		} else if (text.equals("[傲慢]")) {
			ret = "\\f024";
		} else if (text.equals("[饥饿]")) {
			ret = "\\f025";
		} else if (text.equals("[困]")) {
			ret = "\\f026";
		} else if (text.equals("[惊恐]")) {
			ret = "\\f027";
		} else if (text.equals("[流汗]")) {
			ret = "\\f028";
		} else if (text.equals("[憨笑]")) {
			ret = "\\f029";
		} else if (text.equals("[大兵]")) {
			ret = "\\f030";
		} else if (text.equals("[奋斗]")) {
			ret = "\\f031";
		} else if (text.equals("[咒骂]")) {
			ret = "\\f032";
		} else if (text.equals("[疑问]")) {
			ret = "\\f033";
		} else if (text.equals("[嘘]")) {
			ret = "\\f034";
		} else if (text.equals("[晕]")) {
			ret = "\\f035";
		} else if (text.equals("[折磨]")) {
			ret = "\\f036";
		} else if (text.equals("[衰]")) {
			ret = "\\f037";
		} else if (text.equals("[骷髅]")) {
			ret = "\\f038";
		} else if (text.equals("[敲打]")) {
			ret = "\\f039";
		} else if (text.equals("[再见]")) {
			ret = "\\f040";
		} else if (text.equals("[擦汗]")) {
			ret = "\\f041";
		} else if (text.equals("[抠鼻]")) {
			ret = "\\f042";
		} else if (text.equals("[鼓掌]")) {
			ret = "\\f043";
		} else if (text.equals("[糗大了]")) {
			ret = "\\f044";
		} else if (text.equals("[坏笑]")) {
			ret = "\\f045";
		} else if (text.equals("[左哼哼]")) {
			ret = "\\f046";
		} else if (text.equals("[右哼哼]")) {
			ret = "\\f047";
		} else if (text.equals("[哈欠]")) {
			ret = "\\f048";
		} else if (text.equals("[鄙视]")) {
			ret = "\\f049";
		} else if (text.equals("[委屈]")) {
			ret = "\\f050";
		} else if (text.equals("[快哭了]")) {
			ret = "\\f051";
		} else if (text.equals("[阴险]")) {
			ret = "\\f052";
		} else if (text.equals("[亲亲]")) {
			ret = "\\f053";
		} else if (text.equals("[吓]")) {
			ret = "\\f054";
		} else if (text.equals("[可怜]")) {
			ret = "\\f055";
		} else if (text.equals("[菜刀]")) {
			ret = "\\f056";
		} else if (text.equals("[西瓜]")) {
			ret = "\\f057";
		} else if (text.equals("[啤酒]")) {
			ret = "\\f058";
		} else if (text.equals("[篮球]")) {
			ret = "\\f059";
		} else if (text.equals("[乒乓]")) {
			ret = "\\f060";
		} else if (text.equals("[咖啡]")) {
			ret = "\\f061";
		} else if (text.equals("[饭]")) {
			ret = "\\f062";
		} else if (text.equals("[猪头]")) {
			ret = "\\f063";
		} else if (text.equals("[玫瑰]")) {
			ret = "\\f064";
		} else if (text.equals("[凋谢]")) {
			ret = "\\f065";
		} else if (text.equals("[爱心]")) {
			ret = "\\f066";
		} else if (text.equals("[心碎]")) {
			ret = "\\f067";
		} else if (text.equals("[礼物]")) {
			ret = "\\f068";
		} else if (text.equals("[蛋糕]")) {
			ret = "\\f069";
		} else if (text.equals("[闪电]")) {
			ret = "\\f070";
		} else if (text.equals("[炸弹]")) {
			ret = "\\f071";
		} else if (text.equals("[匕首]")) {
			ret = "\\f072";
		} else if (text.equals("[足球]")) {
			ret = "\\f073";
		} else if (text.equals("[瓢虫]")) {
			ret = "\\f074";
		} else if (text.equals("[便便]")) {
			ret = "\\f075";
		} else if (text.equals("[月亮]")) {
			ret = "\\f076";
		} else if (text.equals("[太阳]")) {
			ret = "\\f077";
		} else if (text.equals("[拥抱]")) {
			ret = "\\f078";
		} else if (text.equals("[强]")) {
			ret = "\\f079";
		} else if (text.equals("[弱]")) {
			ret = "\\f080";
		} else if (text.equals("[OK]")) {
			ret = "\\f081";
		} else if (text.equals("[握手]")) {
			ret = "\\f082";
		} else if (text.equals("[胜利]")) {
			ret = "\\f083";
		} else if (text.equals("[抱拳]")) {
			ret = "\\f084";
		} else if (text.equals("[勾引]")) {
			ret = "\\f085";
		} else if (text.equals("[拳头]")) {
			ret = "\\f086";
		} else if (text.equals("[差劲]")) {
			ret = "\\f087";
		} else if (text.equals("[爱你]")) {
			ret = "\\f088";
		} else if (text.equals("[NO]")) {
			ret = "\\f089";
		} else if (text.equals("[左太极]")) {
			ret = "\\f090";
		} else if (text.equals("[爱情]")) {
			ret = "\\f091";
		} else if (text.equals("[飞吻]")) {
			ret = "\\f092";
		} else if (text.equals("[跳跳]")) {
			ret = "\\f093";
		} else if (text.equals("[发抖]")) {
			ret = "\\f094";
		} else if (text.equals("[怄火]")) {
			ret = "\\f095";
		} else if (text.equals("[转圈]")) {
			ret = "\\f096";
		} else if (text.equals("[磕头]")) {
			ret = "\\f097";
		} else if (text.equals("[回头]")) {
			ret = "\\f098";
		} else if (text.equals("[跳绳]")) {
			ret = "\\f099";
		} else if (text.equals("[挥手]")) {
			ret = "\\f100";
		} else if (text.equals("[退格]")) {
			ret = "\\f199";
		}
		// Returns either the mapped code or the original reference, and the return type does not
		// say which. A caller can only tell by comparing the result with the input.
		return ret;
	}

	/**
	 * Reverse lookup of text2code: maps the stored code back to its bracketed name, for instance
	 * \f100 to "[挥手]" and \f199 to "[退格]". A code with no branch, such as \f101 from
	 * FaceTextUtils.faceTexts, is returned as stored, so the caller receives the raw code instead
	 * of a name.
	 */
	public String getText() {
		// Works on a local copy so each branch only reassigns the result and the field stays
		// untouched.
		String ret = text;
		// Exact equals on the whole code, so padded text or a variant such as \F001 falls through
		// to the unchanged return. The stored text must be non-null.
		if (ret.equals("\\f001")) {
			ret = "[微笑]";
		} else if (ret.equals("\\f002")) {
			ret = "[撇嘴]";
		} else if (ret.equals("\\f003")) {
			ret = "[色]";
		} else if (ret.equals("\\f004")) {
			ret = "[发呆]";
		} else if (ret.equals("\\f005")) {
			ret = "[得意]";
		} else if (ret.equals("\\f006")) {
			ret = "[流泪]";
		} else if (ret.equals("\\f007")) {
			ret = "[害羞]";
		} else if (ret.equals("\\f008")) {
			ret = "[闭嘴]";
		} else if (ret.equals("\\f009")) {
			ret = "[睡]";
		} else if (ret.equals("\\f010")) {
			ret = "[大哭]";
		} else if (ret.equals("\\f011")) {
			ret = "[尴尬]";
		} else if (ret.equals("\\f012")) {
			ret = "[发怒]";
		} else if (ret.equals("\\f013")) {
			ret = "[调皮]";
		} else if (ret.equals("\\f014")) {
			ret = "[呲牙]";
		} else if (ret.equals("\\f015")) {
			ret = "[惊讶]";
		} else if (ret.equals("\\f016")) {
			ret = "[难过]";
		} else if (ret.equals("\\f017")) {
			ret = "[酷]";
		} else if (ret.equals("\\f018")) {
			ret = "[冷汗]";
		} else if (ret.equals("\\f019")) {
			ret = "[抓狂]";
		} else if (ret.equals("\\f020")) {
			ret = "[吐]";
		} else if (ret.equals("\\f021")) {
			ret = "[偷笑]";
		} else if (ret.equals("\\f022")) {
			ret = "[可爱]";
		} else if (ret.equals("\\f023")) {
			ret = "[白眼]";
		} else if (ret.equals("\\f024")) {
			ret = "[傲慢]";
		} else if (ret.equals("\\f025")) {
			ret = "[饥饿]";
		} else if (ret.equals("\\f026")) {
			ret = "[困]";
		} else if (ret.equals("\\f027")) {
			ret = "[惊恐]";
		} else if (ret.equals("\\f028")) {
			ret = "[流汗]";
		} else if (ret.equals("\\f029")) {
			ret = "[憨笑]";
		} else if (ret.equals("\\f030")) {
			ret = "[大兵]";
		} else if (ret.equals("\\f031")) {
			ret = "[奋斗]";
		} else if (ret.equals("\\f032")) {
			ret = "[咒骂]";
		} else if (ret.equals("\\f033")) {
			ret = "[疑问]";
		} else if (ret.equals("\\f034")) {
			ret = "[嘘]";
		} else if (ret.equals("\\f035")) {
			ret = "[晕]";
		} else if (ret.equals("\\f036")) {
			ret = "[折磨]";
		} else if (ret.equals("\\f037")) {
			ret = "[衰]";
		} else if (ret.equals("\\f038")) {
			ret = "[骷髅]";
		} else if (ret.equals("\\f039")) {
			ret = "[敲打]";
		} else if (ret.equals("\\f040")) {
			ret = "[再见]";
		} else if (ret.equals("\\f041")) {
			ret = "[擦汗]";
		} else if (ret.equals("\\f042")) {
			ret = "[抠鼻]";
		} else if (ret.equals("\\f043")) {
			ret = "[鼓掌]";
		} else if (ret.equals("\\f044")) {
			ret = "[糗大了]";
		} else if (ret.equals("\\f045")) {
			ret = "[坏笑]";
		} else if (ret.equals("\\f046")) {
			ret = "[左哼哼]";
		} else if (ret.equals("\\f047")) {
			ret = "[右哼哼]";
		} else if (ret.equals("\\f048")) {
			ret = "[哈欠]";
		} else if (ret.equals("\\f049")) {
			ret = "[鄙视]";
		} else if (ret.equals("\\f050")) {
			ret = "[委屈]";
		} else if (ret.equals("\\f051")) {
			ret = "[快哭了]";
		} else if (ret.equals("\\f052")) {
			ret = "[阴险]";
		} else if (ret.equals("\\f053")) {
			ret = "[亲亲]";
		} else if (ret.equals("\\f054")) {
			ret = "[吓]";
		} else if (ret.equals("\\f055")) {
			ret = "[可怜]";
		} else if (ret.equals("\\f056")) {
			ret = "[菜刀]";
		} else if (ret.equals("\\f057")) {
			ret = "[西瓜]";
		} else if (ret.equals("\\f058")) {
			ret = "[啤酒]";
		} else if (ret.equals("\\f059")) {
			ret = "[篮球]";
		} else if (ret.equals("\\f060")) {
			ret = "[乒乓]";
		} else if (ret.equals("\\f061")) {
			ret = "[咖啡]";
		} else if (ret.equals("\\f062")) {
			ret = "[饭]";
		} else if (ret.equals("\\f063")) {
			ret = "[猪头]";
		} else if (ret.equals("\\f064")) {
			ret = "[玫瑰]";
		} else if (ret.equals("\\f065")) {
			ret = "[凋谢]";
		} else if (ret.equals("\\f066")) {
			ret = "[爱心]";
		} else if (ret.equals("\\f067")) {
			ret = "[心碎]";
		} else if (ret.equals("\\f068")) {
			ret = "[礼物]";
		} else if (ret.equals("\\f069")) {
			ret = "[蛋糕]";
		} else if (ret.equals("\\f070")) {
			ret = "[闪电]";
		} else if (ret.equals("\\f071")) {
			ret = "[炸弹]";
		} else if (ret.equals("\\f072")) {
			ret = "[匕首]";
		} else if (ret.equals("\\f073")) {
			ret = "[足球]";
		} else if (ret.equals("\\f074")) {
			ret = "[瓢虫]";
		} else if (ret.equals("\\f075")) {
			ret = "[便便]";
		} else if (ret.equals("\\f076")) {
			ret = "[月亮]";
		} else if (ret.equals("\\f077")) {
			ret = "[太阳]";
		} else if (ret.equals("\\f078")) {
			ret = "[拥抱]";
		} else if (ret.equals("\\f079")) {
			ret = "[强]";
		} else if (ret.equals("\\f080")) {
			ret = "[弱]";
		} else if (ret.equals("\\f081")) {
			ret = "[OK]";
		} else if (ret.equals("\\f082")) {
			ret = "[握手]";
		} else if (ret.equals("\\f083")) {
			ret = "[胜利]";
		} else if (ret.equals("\\f084")) {
			ret = "[抱拳]";
		} else if (ret.equals("\\f085")) {
			ret = "[勾引]";
		} else if (ret.equals("\\f086")) {
			ret = "[拳头]";
		} else if (ret.equals("\\f087")) {
			ret = "[差劲]";
		} else if (ret.equals("\\f088")) {
			ret = "[爱你]";
		} else if (ret.equals("\\f089")) {
			ret = "[NO]";
		} else if (ret.equals("\\f090")) {
			ret = "[左太极]";
		} else if (ret.equals("\\f091")) {
			ret = "[爱情]";
		} else if (ret.equals("\\f092")) {
			ret = "[飞吻]";
		} else if (ret.equals("\\f093")) {
			ret = "[跳跳]";
		} else if (ret.equals("\\f094")) {
			ret = "[发抖]";
		} else if (ret.equals("\\f095")) {
			ret = "[怄火]";
		} else if (ret.equals("\\f096")) {
			ret = "[转圈]";
		} else if (ret.equals("\\f097")) {
			ret = "[磕头]";
		} else if (ret.equals("\\f098")) {
			ret = "[回头]";
		} else if (ret.equals("\\f099")) {
			ret = "[跳绳]";
		} else if (ret.equals("\\f100")) {
			ret = "[挥手]";
		} else if (ret.equals("\\f199")) {
			ret = "[退格]";
		}
		// With no match this is the stored code itself, the same value getKey returns.
		return ret;
	}

}
