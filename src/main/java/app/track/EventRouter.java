/*
 * Turns a RecordFuncType chosen at one of two entry points, index and tool, into analytics calls
 * on StatReporter. Each routing method maps the type to a fixed event name and sends it through
 * logEventDefault. For six of the types, it first passes a tag to reportAccountId. The string
 * constants at the top hold further event names, and the routing methods use string literals of
 * their own.
 */
package app.track;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.zalnevan.recording.module.constant.RecordFuncType;

public final class EventRouter {
    @NotNull
    public static final EventRouter INSTANCE = new EventRouter();
    /**
     * Each constant's value is the field name in lower snake case, so editing a value changes the
     * string that callers pass on.
     */
    @NotNull
    public static final String audioConvertYpzxDb = "audio_convert_ypzx_db";
    @NotNull
    public static final String audioDetailClick = "audio_detail_click";
    @NotNull
    public static final String audioMoreDialog = "audio_more_dialog";
    @NotNull
    public static final String audioSimulTools = "audio_simul_tools";
    @NotNull
    public static final String exitNotpayTips = "exit_notpay_tips";
    @NotNull
    public static final String homeDialogYhqLq = "home_dialog_yhq_lq";
    @NotNull
    public static final String homeImageTrans = "home_image_trans";
    @NotNull
    public static final String homeRecentZwz = "home_recent_zwz";
    @NotNull
    public static final String homeRightGif = "home_right_gif";
    @NotNull
    public static final String homeTitleVip = "home_title_vip";
    @NotNull
    public static final String homeTopBanner = "home_top_banner";
    @NotNull
    public static final String homeTscyTrans = "home_tscy_trans";
    @NotNull
    public static final String homeVoiceTrans = "home_voice_trans";
    @NotNull
    public static final String minePayBanner = "mine_pay_banner";
    @NotNull
    public static final String mineRedPacket = "mine_red_packet";
    @NotNull
    public static final String mineRenew = "mine_renew";
    @NotNull
    public static final String realRecordXztk = "real_record_xztk";
    @NotNull
    public static final String splashStart1 = "splash_start_1";
    @NotNull
    public static final String splashStart2 = "splash_start_2";
    @NotNull
    public static final String textToAudioSave = "text_to_audio_save";
    @NotNull
    public static final String toolPayBanner = "tool_pay_banner";
    @NotNull
    public static final String toolTscyTrans = "tool_tscy_trans";
    @NotNull
    public static final String toolVoiceTrans = "tool_voice_trans";
    @NotNull
    public static final String tscyCopyYw = "tscy_copy_yw";
    @NotNull
    public static final String tscySyjstk = "tscy_syjstk";
    @NotNull
    public static final String videoToAudioSpzxDb = "video_to_audio_spzx_db";
    @NotNull
    public static final String videoToAudioXztk = "video_to_audio_xztk";
    @NotNull
    public static final String videoToTextXztk = "video_to_text_xztk";
    @NotNull
    public static final String videoToTextYpzxDb = "video_to_text_ypzx_db";
    @NotNull
    public static final String vipExitDialog = "vip_exit_dialog";
    @NotNull
    public static final String vipTipDialogSslyDb = "vip_tip_dialog_ssly_db";
    @NotNull
    public static final String vipTipDialogTscyDb = "vip_tip_dialog_tscy_db";
    @NotNull
    public static final String vipTipDialogWzzyyDb = "vip_tip_dialog_wzzyy_db";
    @NotNull
    public static final String vipTipDialogYyfy = "vip_tip_dialog_yyfy";
    @NotNull
    public static final String vipTipZwzWjk = "vip_tip_zwz_wjk";
    @NotNull
    public static final String vipTipZwzYpzx = "vip_tip_zwz_ypzx";
    @NotNull
    public static final String vipTipZwzSpzwz = "vip_tip_zwz_spzwz";
    @NotNull
    public static final String voiceTransTipYyfyDb = "voice_trans_tip_yyfy_db";
    @NotNull
    public static final String voiceTransXztk = "voice_trans_xztk";
    @NotNull
    public static final String wzfyCopyText = "wzfy_copy_text";
    @NotNull
    public static final String wzfyTransText = "wzfy_trans_text";

    /**
     * Logs the event for a function opened from the index entry point. Ten types are mapped, and
     * any other value falls to default and sends nothing. Example: LOC_RECORDER calls
     * logEventDefault with mask 2, which forces the sub-event to null. StatReporter then logs
     * "onEvent: index-audio, subEvent=null" and sends the bare event to both services.
     */
    public static void routeIndexFunc(@Nullable RecordFuncType recordFuncType) {
        // A switch on an enum dereferences its value, so a null would throw NullPointerException;
        // returning here makes null a silent no-op.
        if (recordFuncType == null) {
            return;
        }
        // Event names here mix hyphenated forms (index-audio, index-ontimeatot, index-daoruatot,
        // index-telrolix) with underscored ones. They are sent exactly as written, so changing a
        // separator produces a different event.
        switch (recordFuncType) {
            case LOC_RECORDER:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "index-audio", null, 2, null);
                return;
            case RT_RECORDING:
                // The tag equals ViewKeys.indexSszx. The call runs before the event and sits
                // outside any try, so an exception from it would skip the logEvent call.
                StatReporter.INSTANCE.reportAccountId("index_sszx");
                StatReporter.logEventDefault(StatReporter.INSTANCE, "index-ontimeatot", null, 2, null);
                return;
            case AUDIO_TO_TEXT:
                StatReporter.INSTANCE.reportAccountId("index_wjzx");
                StatReporter.logEventDefault(StatReporter.INSTANCE, "index-daoruatot", null, 2, null);
                return;
            case TEXT_TO_AUDIO:
                StatReporter.INSTANCE.reportAccountId("index_zyy");
                StatReporter.logEventDefault(StatReporter.INSTANCE, "index-telrolix", null, 2, null);
                return;
            // LOC_RECORDER, VIDEO_TO_AUDIO, IMAGE_TO_TEXT and TEXT_TRANSLATE only log an event,
            // with no reportAccountId call.
            case VIDEO_TO_AUDIO:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "index_videotoaudio", null, 2, null);
                return;
            case VIDEO_TO_TEXT:
                StatReporter.INSTANCE.reportAccountId("index_spzwz");
                StatReporter.logEventDefault(StatReporter.INSTANCE, "index_videototext", null, 2, null);
                return;
            case IMAGE_TO_TEXT:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "index_imagetotext", null, 2, null);
                return;
            case TEXT_TRANSLATE:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "index_wzfy", null, 2, null);
                return;
            case AUDIO_TRANSLATE:
                StatReporter.INSTANCE.reportAccountId("index_yyfy");
                StatReporter.logEventDefault(StatReporter.INSTANCE, "index_audiots", null, 2, null);
                return;
            case SIMULTANEOUS:
                StatReporter.INSTANCE.reportAccountId("index_tscy");
                // The tag and the event name are the same string here, so index_tscy reaches both
                // reportAccountId and logEvent.
                StatReporter.logEventDefault(StatReporter.INSTANCE, "index_tscy", null, 2, null);
                return;
            // Catches the tool-only types such as AUDIO_FORMAT or IMAGE_TO_AUDIO, which this entry
            // point does not report.
            default:
                return;
        }
    }

    /**
     * Follows the same pattern as routeIndexFunc for the tool entry point, with seventeen mapped
     * types: the ten index ones plus the seven from AUDIO_FORMAT to IMAGE_TO_AUDIO. The event
     * names differ from the index ones; for example, TEXT_TRANSLATE sends gongju_textts, where the
     * index sends index_wzfy.
     */
    public static void routeToolFunc(@Nullable RecordFuncType recordFuncType) {
        if (recordFuncType == null) {
            return;
        }
        switch (recordFuncType) {
            case LOC_RECORDER:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_luyinbi", null, 2, null);
                return;
            case RT_RECORDING:
                // These tags match the gongju_ constants in ViewKeys and differ from the index_
                // tags, so the two entry points pass different tags for the same type.
                StatReporter.INSTANCE.reportAccountId("gongju_sszx");
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_ssyzz", null, 2, null);
                return;
            case AUDIO_TO_TEXT:
                StatReporter.INSTANCE.reportAccountId("gongju_wjzx");
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_audiozz", null, 2, null);
                return;
            case TEXT_TO_AUDIO:
                StatReporter.INSTANCE.reportAccountId("gongju_zyy");
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_telrolix", null, 2, null);
                return;
            case VIDEO_TO_AUDIO:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_videotoaudio", null, 2, null);
                return;
            case VIDEO_TO_TEXT:
                StatReporter.INSTANCE.reportAccountId("gongju_spzwz");
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_videototext", null, 2, null);
                return;
            case IMAGE_TO_TEXT:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_imagetotext", null, 2, null);
                return;
            case TEXT_TRANSLATE:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_textts", null, 2, null);
                return;
            case AUDIO_TRANSLATE:
                StatReporter.INSTANCE.reportAccountId("gongju_yyfy");
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_audiots", null, 2, null);
                return;
            case SIMULTANEOUS:
                StatReporter.INSTANCE.reportAccountId("gongju_tscy");
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_tscy", null, 2, null);
                return;
            // From here on, each case only logs an event; none of these types calls
            // reportAccountId.
            case AUDIO_FORMAT:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_geshizh", null, 2, null);
                return;
            case AUDIO_MERGE:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_hebing", null, 2, null);
                return;
            case AUDIO_CUT:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_caijian", null, 2, null);
                return;
            case AUDIO_SPLIT:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_fenge", null, 2, null);
                return;
            case AUDIO_DENOISE:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_jiangzao", null, 2, null);
                return;
            case AUDIO_IMPORT:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_daoru", null, 2, null);
                return;
            case IMAGE_TO_AUDIO:
                StatReporter.logEventDefault(StatReporter.INSTANCE, "gongju_imagetoaudio", null, 2, null);
                return;
            // Any type not listed above, including a constant later added to RecordFuncType, sends
            // nothing until a case is added for it.
            default:
                return;
        }
    }
}
