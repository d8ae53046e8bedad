package com.nd.android.common.widget.recorder.library;

import com.nd.sdp.imapp.fix.Hack;

public final class R {
    public R() {
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    public static final class color {
        public static final int audio_record_bg_cancel_text = 2131689621;

        public color() {
            if(Boolean.FALSE) {
                System.out.println(Hack.class);
            }

        }
    }

    public static final class drawable {
        public static final int audio_record_bg_cancel_text = 2130837746;
        public static final int audio_record_bg_recording_popup = 2130837747;
        public static final int audio_record_cancel_arrow = 2130837748;
        public static final int audio_record_default_play = 2130837749;
        public static final int audio_record_phone_hint = 2130837750;
        public static final int audio_record_playing_01 = 2130837751;
        public static final int audio_record_playing_02 = 2130837752;
        public static final int audio_record_playing_03 = 2130837753;
        public static final int audio_record_volume_1 = 2130837754;
        public static final int audio_record_volume_2 = 2130837755;
        public static final int audio_record_volume_3 = 2130837756;
        public static final int audio_record_volume_4 = 2130837757;
        public static final int audio_record_volume_5 = 2130837758;
        public static final int audio_record_volume_6 = 2130837759;
        public static final int audio_record_volume_7 = 2130837760;

        public drawable() {
            if(Boolean.FALSE) {
                System.out.println(Hack.class);
            }

        }
    }

    public static final class id {
        public static final int ivCancel = 2131755878;
        public static final int llMobileHint = 2131755876;
        public static final int tvMoveFingerHint = 2131755879;
        public static final int tvReleaseHint = 2131755880;
        public static final int tvRemaining = 2131755875;
        public static final int volume_view = 2131755877;

        public id() {
            if(Boolean.FALSE) {
                System.out.println(Hack.class);
            }

        }
    }

    public static final class layout {
        public static final int audio_record_popup = 2130968751;

        public layout() {
            if(Boolean.FALSE) {
                System.out.println(Hack.class);
            }

        }
    }

    public static final class string {
        public static final int audio_record_failed = 2131300454;
        public static final int audio_record_file_not_exist = 2131298065;
        public static final int audio_record_file_null = 2131298066;
        public static final int audio_record_finger_move_to_cancel = 2131298067;
        public static final int audio_record_finger_release_to_cancell = 2131298068;
        public static final int audio_record_no_record_permission = 2131301327;
        public static final int audio_record_oper_cancel = 2131298069;
        public static final int audio_record_too_long = 2131298070;
        public static final int audio_record_too_short = 2131298071;

        public string() {
            if(Boolean.FALSE) {
                System.out.println(Hack.class);
            }

        }
    }
}
