package cn.com.nd.android.gaussianblur;

import com.nd.sdp.imapp.fix.Hack;

public final class R {
    public R() {
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    public static final class string {
        public static final int app_name = 2131296421;

        public string() {
            if(Boolean.FALSE) {
                System.out.println(Hack.class);
            }

        }
    }
}
