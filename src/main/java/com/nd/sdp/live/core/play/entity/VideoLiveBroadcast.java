/*
 * Holds one live broadcast record whose fields are filled from JSON keys through Jackson
 * annotations, and which is passed between Android components as a Parcelable. Play state sits in
 * a separate PlayParams object set through setPlayParams rather than through a JsonProperty key,
 * and getPlayPath, getHid, getCurrentWatchType and isEqualPlayParamsUrl all read through it. The
 * watch type falls back from the params to the first watch_type entry, then to anchor_type, then
 * to 2. writeToParcel and the Parcel constructor must move fields in the same order, with the
 * nested SponsorBean entries carried as a typed list.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.live.core.base.BaseEntity;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.List;

public class VideoLiveBroadcast extends BaseEntity {
    /** 直播状态,0：未开始 */
    public static final int STATUS_NOT_BEGIN = 0;
    /** 直播状态,1：已开始 */
    public static final int STATUS_BROADCASTING = 1;
    /** 直播状态,2:已结束 */
    public static final int STATUS_END = 2;

    /*bid	直播ID*/
    @JsonProperty("bid")
    private int bid;

    /*object_id	课程id*/
    @JsonProperty("object_id")
    private String object_id;

    /*owner_id	主持人*/
    @JsonProperty("owner_id")
    private String owner_id;

    /*name	直播名*/
    @JsonProperty("name")
    private String name;

    /*begin_time	开课时间*/
    @JsonProperty("begin_time")
    private String begin_time;

    /*banner_id	课程banner id*/
    @JsonProperty("banner_id")
    private String banner_id;

    /*banner_url	课程banner的url*/
    @JsonProperty("banner_url")
    private String banner_url;

    /*num	直播人数*/
    @JsonProperty("num")
    private int num;

    /*preview	预览id*/
    @JsonProperty("preview")
    private String preview;

    /*summary	概要*/
    @JsonProperty("summary")
    private String summary;

    /*gid	课程组id*/
    @JsonProperty("gid")
    private int gid;

    /*create_time	创建时间*/
    @JsonProperty("create_time")
    private String create_time;

    /*level	推荐等级*/
    @JsonProperty("level")
    private int level;

    /*official	推广者*/
    @JsonProperty("official")
    private String official;

    /*official_url	推广者网址*/
    @JsonProperty("official_url")
    private String official_url;

    /*broadcast_status	直播状态	0、未开始 1、开始 2、结束*/
    @JsonProperty("broadcast_status")
    private int broadcast_status;

    /*if_video	是否录制视频*/
    @JsonProperty("if_video")
    private int if_video;

    /*if_watermark	是否有水印*/
    @JsonProperty("if_watermark")
    private int if_watermark;

    /*sponsor	赞助单位*/
    @JsonProperty("sponsor")
    private List<SponsorBean> sponsor;

    /*star	星标*/
    @JsonProperty("star")
    private int star;

    /*vorg_id	课程对应的机构id*/
    @JsonProperty("vorg_id")
    private String vorg_id;

    /**
     * Read by getDefaultWatchType only when watch_type is null or empty, and only a value above 0
     * is used; 0 or a negative value falls through to the constant 2.
     */
    @JsonProperty("anchor_type")
    private int anchor_type;

    /**
     * The first element is the default watch type. After unparcelling this is always a fresh
     * ArrayList, so it is never null there even if null was written.
     */
    @JsonProperty("watch_type")
    private List<Integer> watch_type;

    public int getBid() {
        return bid;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    /**
     * True only for status 1; both not-begun (0) and ended (2) give false, and getPlayPath returns
     * an empty string in either case.
     */
    public boolean isLiving() {
        return broadcast_status == STATUS_BROADCASTING;
    }


    /**
     * The download URL is built from banner_id by CsManager, not taken from banner_url, and it is
     * computed twice, once for the log and once for the return value.
     */
    public String getBannerPath() {
        AppDebugUtils.logd(getClass().getSimpleName(), CsManager.getDownCsUrlByRangeDen(getBanner_id()));
        return CsManager.getDownCsUrlByRangeDen(getBanner_id());
    }

    /**
     * Runtime play state, null until setPlayParams is called; it is carried through the Parcel
     * with writeParcelable, so it survives unparcelling.
     */
    private PlayParams playParams = null;


    public PlayParams getPlayMsg() {
        return playParams;
    }

    /**
     * An empty hid is turned into null, so callers only need a null check and never see an empty
     * string from here.
     */
    public String getHid() {
        return getPlayMsg() != null && !StringUtils.isEmpty(getPlayMsg().getHid()) ? getPlayMsg().getHid() : null;
    }

    /**
     * 当前观看内容方式，没有就是默认的
     */
    public int getCurrentWatchType() {
        // With params present and a negative current type, the inner call's value is not used and
        // control reaches the final return. For example, -1 gives getDefaultWatchType(), 3 gives
        // 3, and null params also give the default.
        if (playParams != null) {
            if (playParams.getCurrentWatchType() < 0) {
                getDefaultWatchType();
            } else {
                return playParams.getCurrentWatchType();
            }
        }
        return getDefaultWatchType();
    }

    public void setPlayParams(PlayParams playMsg) {
        this.playParams = playMsg;
    }

    /**
     * 这个Url是否是当前的地址
     */
    public boolean isEqualPlayParamsUrl(String playUrl) {
        // Gives false whenever params or its URL is null, even if playUrl is null too; otherwise
        // String.equals decides.
        return playParams != null && playParams.getPlayurl() != null ? playParams.getPlayurl().equals(playUrl) : false;
    }

    public String getPlayPath() {
        // Gives an empty string rather than null unless the broadcast is living, params are set
        // and isVaild holds. Monitor's live check tests this value with StringUtils.isEmpty before
        // acting.
        return isLiving() && getPlayMsg() != null && getPlayMsg().isVaild() ? getPlayMsg().getPlayurl() : "";
    }

    public String getBanner_id() {
        return banner_id;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public int getNum() {
        return num;
    }


    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getGid() {
        return gid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getLevel() {
        return level;
    }

    public String getOfficial() {
        return official;
    }

    public String getOfficial_url() {
        return official_url;
    }

    public int getBroadcast_status() {
        return broadcast_status;
    }

    public int getIf_video() {
        return if_video;
    }

    public int getIf_watermark() {
        return if_watermark;
    }

    public List<SponsorBean> getSponsor() {
        return sponsor;
    }

    public int getStar() {
        return star;
    }

    public String getVorgID() {
        return vorg_id;
    }

    public List<Integer> getWatch_type() {
        return watch_type;
    }

    /**
     * Example: watch_type [3, 1] gives 3; an empty or null list with anchor_type 1 gives 1; an
     * empty list with anchor_type 0 gives 2.
     */
    public int getDefaultWatchType() {
        if (this.watch_type != null && this.watch_type.size() > 0) {
            return this.watch_type.get(0);
        } else if (this.anchor_type > 0) {
            return this.anchor_type;
        } else {
            return 2;
        }
    }

    public VideoLiveBroadcast() {
        // Boolean.FALSE unboxes to false, so the print never runs; the block only places a
        // reference to Hack.class in the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    public int describeContents() {
        // 0 tells Android the parcelled form holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, because a Parcel carries
        // no field names.
        dest.writeInt(this.bid);
        dest.writeString(this.object_id);
        dest.writeString(this.owner_id);
        dest.writeString(this.name);
        dest.writeString(this.begin_time);
        dest.writeString(this.banner_id);
        dest.writeString(this.banner_url);
        dest.writeString(this.preview);
        dest.writeString(this.summary);
        dest.writeInt(this.gid);
        dest.writeString(this.create_time);
        dest.writeInt(this.level);
        dest.writeString(this.official);
        dest.writeString(this.official_url);
        dest.writeInt(this.broadcast_status);
        dest.writeInt(this.if_video);
        dest.writeInt(this.if_watermark);
        // Each sponsor goes through SponsorBean.writeToParcel; the constructor reads them back
        // with createTypedArrayList and SponsorBean.CREATOR.
        dest.writeTypedList(this.sponsor);
        // Writes the class name along with the object, which is why the reading side must supply a
        // class loader able to find PlayParams.
        dest.writeParcelable(this.playParams, flags);
        dest.writeInt(this.star);
        dest.writeString(this.vorg_id);
        dest.writeInt(this.anchor_type);
        dest.writeList(this.watch_type);
        // num comes last here even though it sits earlier among the fields; only the match with
        // the constructor's read order matters.
        dest.writeInt(this.num);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; changing one side without the
     * other shifts every later value.
     */
    protected VideoLiveBroadcast(Parcel in) {
        this.bid = in.readInt();
        this.object_id = in.readString();
        this.owner_id = in.readString();
        this.name = in.readString();
        this.begin_time = in.readString();
        this.banner_id = in.readString();
        this.banner_url = in.readString();
        this.preview = in.readString();
        this.summary = in.readString();
        this.gid = in.readInt();
        this.create_time = in.readString();
        this.level = in.readInt();
        this.official = in.readString();
        this.official_url = in.readString();
        this.broadcast_status = in.readInt();
        this.if_video = in.readInt();
        this.if_watermark = in.readInt();
        this.sponsor = in.createTypedArrayList(SponsorBean.CREATOR);
        // The PlayParams class loader lets readParcelable resolve the class name written by
        // writeParcelable.
        this.playParams = in.readParcelable(PlayParams.class.getClassLoader());
        this.star = in.readInt();
        this.vorg_id = in.readString();
        this.anchor_type = in.readInt();
        // readList adds into an existing list rather than creating one, so a new ArrayList must be
        // in place first.
        this.watch_type = new ArrayList<Integer>();
        in.readList(this.watch_type, Integer.class.getClassLoader());
        this.num = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances, for example from an Intent
     * extra; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<VideoLiveBroadcast> CREATOR = new Parcelable.Creator<VideoLiveBroadcast>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public VideoLiveBroadcast createFromParcel(Parcel source) {
            return new VideoLiveBroadcast(source);
        }

        @Override
        public VideoLiveBroadcast[] newArray(int size) {
            // Used by Android when it unparcels arrays of this type; the slots start out null.
            return new VideoLiveBroadcast[size];
        }
    };

    /**
     * 赞助单位
     */
    public static class SponsorBean implements Parcelable {
        /**
         * Jackson fills id and url directly from the JSON keys, and the class has no setters.
         */
        @JsonProperty("id")
        private String id;
        @JsonProperty("url")
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The protected constructor reads id before url; the two must keep this order.
            dest.writeString(this.id);
            dest.writeString(this.url);
        }

        public SponsorBean() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Called only through CREATOR, which createTypedArrayList in the outer class uses for each
         * sponsor entry.
         */
        protected SponsorBean(Parcel in) {
            this.id = in.readString();
            this.url = in.readString();
        }

        /**
         * The outer class passes this creator to createTypedArrayList, so each entry in the
         * sponsor list is built through it.
         */
        public static final Parcelable.Creator<SponsorBean> CREATOR = new Parcelable.Creator<SponsorBean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public SponsorBean createFromParcel(Parcel source) {
                return new SponsorBean(source);
            }

            @Override
            public SponsorBean[] newArray(int size) {
                return new SponsorBean[size];
            }
        };
    }
}
