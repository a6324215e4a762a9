/*
 * Holds string keys whose values are the field names in lower snake case. The index_ and gongju_
 * entries hold the same strings that EventRouter passes as literals to
 * StatReporter.reportAccountId, so editing a value here does not change what EventRouter sends.
 */
package app.track;

import org.jetbrains.annotations.NotNull;

public final class ViewKeys {
    @NotNull
    public static final ViewKeys INSTANCE = new ViewKeys();

    @NotNull
    public static final String chongzhiKaitong = "chongzhi_kaitong";

    @NotNull
    public static final String chongzhiTckaitong = "chongzhi_tckaitong";

    @NotNull
    public static final String gongjuSszx = "gongju_sszx";

    @NotNull
    public static final String gongjuSpzwz = "gongju_spzwz";

    @NotNull
    public static final String gongjuTscy = "gongju_tscy";

    @NotNull
    public static final String gongjuWjzx = "gongju_wjzx";

    @NotNull
    public static final String gongjuYyfy = "gongju_yyfy";

    @NotNull
    public static final String gongjuZyy = "gongju_zyy";

    /**
     * Each index_ key shares its suffix with a gongju_ key above (sszx, spzwz, tscy, wjzx, yyfy,
     * zyy), one pair for each function type that both routing methods tag.
     */
    @NotNull
    public static final String indexSszx = "index_sszx";

    @NotNull
    public static final String indexSpzwz = "index_spzwz";

    @NotNull
    public static final String indexTscy = "index_tscy";

    @NotNull
    public static final String indexWjzx = "index_wjzx";

    @NotNull
    public static final String indexYyfy = "index_yyfy";

    @NotNull
    public static final String indexZyy = "index_zyy";

    @NotNull
    public static final String spzwzZwzbutton = "spzwz_zwzbutton";

    @NotNull
    public static final String sszxLybutton = "sszx_lybutton";

    @NotNull
    public static final String tscyLybutton = "tscy_lybutton";

    @NotNull
    public static final String wjkZwzbutton = "wjk_zwzbutton";

    @NotNull
    public static final String wjzxZwzbutton = "wjzx_zwzbutton";

    @NotNull
    public static final String wzzyyStbutton = "wzzyy_stbutton";

    @NotNull
    public static final String yyfyLybutton = "yyfy_lybutton";
}
