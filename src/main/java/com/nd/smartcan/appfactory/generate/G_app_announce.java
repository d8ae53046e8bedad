/*
 * Builds a fixed, nested configuration tree out of plain Java maps and lists and returns it from
 * createMap. The root has three keys, local-h5, native and online-h5, and each holds a list of
 * entry maps. A local Stack tracks the container being filled: each nested map or list is pushed
 * as it is attached to its parent, filled through peek, and popped when complete, so the top of
 * the stack is always the innermost open container. There are no fields or static state, so each
 * call builds new, independent, mutable objects. Every map is a LinkedHashMap, so keys iterate in
 * the order they were put.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * All of the work happens in createMap. An instance carries no fields, so repeated calls, or calls
 * on different instances, return trees with equal content but separate objects.
 */
public class G_app_announce implements IJsonMapCreator
{
    /**
     * Constructing the object has no observable effect, because the guarded statement below never
     * runs.
     */
    public G_app_announce() {
        // Boolean.FALSE unboxes to false, so the println body is never executed and construction
        // cannot print anything.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds the tree in one fixed sequence: the root map, then the five local-h5 entries, the
     * sixty-six native entries and the single online-h5 entry. It returns the root map. The lists
     * and entry maps are reachable only through the root, because the stack is a local variable
     * and is discarded on return.
     */
    @Override
    public Map<String, Object> createMap() {
        // Holds the chain of open containers from the root down to the one being filled. Every
        // push after the root is matched by exactly one later pop. If a pop were dropped or added,
        // the next cast of peek() would meet the wrong type, for example a ClassCastException when
        // a Map cast finds a List, or the next put would silently go into the wrong container.
        Stack<Object> stack = new Stack<Object>();
        // BEGIN JSON
        // Stack.push returns its argument: each new container is pushed and attached to its parent in one step
        Map m1 = new LinkedHashMap(3);
        // The root is pushed first and never popped, so it stays at the bottom of the stack. Once
        // the last list is popped at the end, it is the only element left, and the final peek
        // relies on that.
        stack.push(m1);
        // Stack trace at this point: before this line it holds [root]. push returns the new list,
        // so the list is stored under local-h5 and left on top, giving [root, list]. The capacity
        // of 5 matches the five entries appended below. Capacities passed to ArrayList and
        // LinkedHashMap are only sizing hints, so a different number of entries would still be
        // accepted.
        m1.put("local-h5", stack.push(new ArrayList(5)));
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "h5-social-biz");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        // Closes the nested component map. The stack goes from [root, list, entry, component] back
        // to [root, list, entry], so the next two puts land on the entry map rather than inside
        // component. Every component map in this method gets exactly two keys, name then
        // namespace, before this pop.
        stack.pop();
        ((Map)stack.peek()).put("host", "");
        ((Map)stack.peek()).put("version", "12.9.9");
        // Closing the first local-h5 entry returns the stack to [root, list], so the next peek is
        // the list and the following add appends the second entry. This entry's host is stored as
        // an empty string: the key is present, so get returns a zero-length string rather than
        // null, and containsKey reports true.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "model-app");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        // The second entry follows the same three-level pattern: an entry map of capacity 3, a
        // component map of capacity 2, then this pop back to the entry. Its host is a long
        // non-empty path string, so the local-h5 list holds both empty and non-empty host values.
        stack.pop();
        ((Map)stack.peek()).put("host", "http://packages.example/v0.1/static/release_package_repository/com.nd.sdp.component/model-app/test/1.50.13/android/1504084064608");
        ((Map)stack.peek()).put("version", "1.50.13");
        // The stack is back to [root, list] with two entries appended. Version values stay strings
        // such as 1.50.13 and are not parsed into numbers. As text, 10.9.21 sorts before 12.9.9
        // but also before 1.7.3, so any ordering by version needs parsing first.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "privacy-app");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        // Each local-h5 entry receives its keys in the order component, host, version, so
        // iterating an entry visits them in that order regardless of hashing.
        stack.pop();
        ((Map)stack.peek()).put("host", "http://packages.example/v0.1/static/release_package_repository/com.nd.sdp.component/privacy-app/test/1.0.0/android/1504084064608");
        ((Map)stack.peek()).put("version", "1.0.0");
        // Three of the five local-h5 entries are now complete, and the stack depth is back to two,
        // the state every new entry expects before it is added.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "h5-notice");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        // The component map must be closed before host and version are put. Reversing that order
        // would write host and version into the component map, giving it four keys and leaving the
        // entry with only component.
        stack.pop();
        ((Map)stack.peek()).put("host", "http://packages.example/v0.1/static/release_package_repository/com.nd.sdp.component/h5-notice/test/10.9.21/android/1504084064608");
        ((Map)stack.peek()).put("version", "10.9.21");
        // After this pop the list holds four maps. The next add makes five, which fills the
        // initial capacity exactly.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "im-h5");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        // The fifth entry's namespace differs from the other four. Namespace values are stored
        // exactly as written, and nothing here checks them against any package or class.
        stack.pop();
        ((Map)stack.peek()).put("host", "");
        ((Map)stack.peek()).put("version", "1.7.3");
        // Closes the last local-h5 entry, leaving [root, local-h5 list] on the stack.
        stack.pop();
        // peek returns the finished local-h5 list, the same object already stored under the root's
        // local-h5 key, so this variable is a second reference to it and not a copy.
        List l1 = (List) stack.peek();
        // Popping the list exposes the root again. Without this pop, the next put would cast a
        // List to Map and throw ClassCastException.
        stack.pop();
        ((Map)stack.peek()).put("native", stack.push(new ArrayList(66)));
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(4)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.android.addressmanager.AddressManageComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "address-manage");
        ((Map)stack.peek()).put("namespace", "com.nd.social.component");
        // The native list was attached to the root just above with capacity 66, the exact number
        // of native entries built below. This first entry's map has capacity 4 for its four keys:
        // android, component, ios and type. Closing the component here lets ios and type go into
        // the entry.
        stack.pop();
        ((Map)stack.peek()).put("ios", "AddressManageComponent");
        ((Map)stack.peek()).put("type", "library");
        // Native entries put android before component and ios after it, and type comes last when
        // present, so every native entry iterates its keys in that sequence.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.android.backpacksystem.activity.BackpackComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "backpack");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        // Most native entries carry exactly android, component and ios, which matches the capacity
        // of 3 used for them. This is the first entry of that common shape.
        stack.pop();
        ((Map)stack.peek()).put("ios", "BackpackComponent");
        // The stack returns to [root, native list] after each entry. A native entry never opens
        // anything deeper than its component map, so the stack depth never exceeds four anywhere
        // in this method.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.social.crush.CrushComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "crush");
        ((Map)stack.peek()).put("namespace", "com.nd.social.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "CrushComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.android.module.fine.RecommendComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "ele-fine");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component.fine");
        stack.pop();
        ((Map)stack.peek()).put("ios", "ElearnFineRecommond2Component");
        // The android value is a fully qualified class name while ios is a short name. Both are
        // stored as plain strings, and nothing here loads, resolves or checks the classes they
        // name.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.android.ranking.RankingComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "pblrankinglist");
        ((Map)stack.peek()).put("namespace", "com.nd.pbl");
        stack.pop();
        ((Map)stack.peek()).put("ios", "PBL_RankingList");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.hy.android.sdp.qa.SdkComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "ele-qa");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "Elearn_QAComponment");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "aggregationsearchcomponent");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "AggregateSearchComponent");
        ((Map)stack.peek()).put("type", "library");
        // The entry just closed has no android key at all: only component, ios and type are put,
        // three keys for a capacity-3 map. A lookup of android on it returns null. The entry
        // further down whose android value is an empty string returns that empty string instead.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.hy.android.video.player.VideoPlayerComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "video");
        ((Map)stack.peek()).put("namespace", "com.nd.hy.android.video");
        stack.pop();
        ((Map)stack.peek()).put("ios", "ElearnVideoComponent");
        // The containers are raw Map and List types, so put and add accept any Object without
        // generic checks. A wrong value type, such as a number in place of a string, would
        // compile, and the mistake would only show when a reader casts the value.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.pbl.pblcomponent.base.LifeComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "pblcomponent");
        ((Map)stack.peek()).put("namespace", "com.nd.pbl");
        stack.pop();
        ((Map)stack.peek()).put("ios", "pbl_component");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.module_birthdaywishes.component.BirthdayWishesComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "birthdaywishes");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "BirthdayWishesComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "cloud-atlas-component-bussiness");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component.cloudatlas");
        stack.pop();
        ((Map)stack.peek()).put("ios", "CloudAltasComponent");
        // Each add appends at the end of the list, so a list index equals build order. The entry
        // just closed is the eleventh native entry, at index 10.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.module_im.appFactoryComponent.IMComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "im");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "IMSComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.cs.CsComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "cscom");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.library");
        stack.pop();
        ((Map)stack.peek()).put("ios", "CSComponent");
        // Each native entry costs two pushes (the entry and its component) and two pops, so the
        // stack size is the same before and after each block. Across 66 native entries that is 132
        // pushes and 132 pops, and the five local-h5 entries add ten of each.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.android.ndpayment.NdPaymentComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "payment");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "NDPaymentComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.android.store.StoreComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "socialshop");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "SocialShopComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.star.wallet.base.WalletComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "wallet");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "WalletComponent");
        // ArrayList keeps entries in this source order, so moving a block changes the index of
        // every entry after it. Code that reads entries by position rather than by name would then
        // see different entries.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.setting.guide.SettingComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "appsetting");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "AppSettingComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.ele.android.coin.certificate.main.CoinCertificateComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearning-coin-certificate");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "elearn_couponComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.social.component.news.NewsComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "news");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "NewsComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.hy.android.course.CourseComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearning-course");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "ElearnCourse2Component");
        // Each entry map is added to its list before any of its keys are put, so the list refers
        // to a half-built map for a moment. If a cast failed here, the exception would leave
        // createMap before the return, so no caller ever receives a partly filled tree.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.forum.ForumComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "forum");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "ForumComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.social.auction.AuctionComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "auction");
        ((Map)stack.peek()).put("namespace", "com.nd.social.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "AuctionComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.hy.android.enroll.EnrollComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearn-enroll");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "ElearnEnroll2Component");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "lbs-share-location");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "LBSShareLocationComponent");
        // The entry just closed stores android as an empty string rather than omitting the key, so
        // get returns that empty string and containsKey is true. The three native entries that
        // never put android return null for it instead.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.im.module_tm.appFactory.TMsgComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "timermessageplugin");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "TimerMessageComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.live.SmartLiveComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "videolive");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "VideoLiveComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.relation.RelationComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "relationship");
        ((Map)stack.peek()).put("namespace", "com.nd.social.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "RelationshipComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.android.module.mutual.MutualComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearning");
        ((Map)stack.peek()).put("namespace", "com.nd.hy");
        stack.pop();
        ((Map)stack.peek()).put("ios", "ELMUCComplexTab");
        // The namespace just stored is shorter than most here. Namespaces are not unique keys:
        // many entries share the same namespace value, and only the name inside component tells
        // them apart.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.hy.android.configs.ConfigsComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearning-configs");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "ElearningConfigManager");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.weibo.WeiboComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "weibo");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "MicroBlogComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "exam-center");
        ((Map)stack.peek()).put("namespace", "com.nd.elearning");
        stack.pop();
        ((Map)stack.peek()).put("ios", "elearn_assessmentComponent");
        // The key strings android, component, ios and type are written out literally in every
        // block. A misspelt key in one block would silently create a different key on that entry
        // only, and no error would be raised.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.ele.android.exp.main.ExamPlayerComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearning-exam-player");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "Elearning_EXPComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdf.activityui.ActiveComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "activity");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "ActivityComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.android.sdp.extend.appbox_ui.AppboxComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "appbox");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "AppBoxComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.hy.android.elearning.compulsorynew.CompulsoryComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "ele-compulsory-learning-business");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "ElearnN_forceComponment");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.android.u.tast.lottery.activity.LotteryComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "lottery");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "LotteryComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.module_collections.CollectionsComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "collection");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "CollectionComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.uc.UcComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "uc_component");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp");
        stack.pop();
        ((Map)stack.peek()).put("ios", "UCComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.component.MainComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "main_component");
        ((Map)stack.peek()).put("namespace", "com.nd.smartcan.appfactory");
        stack.pop();
        ((Map)stack.peek()).put("ios", "APFMainComponent");
        // Adding to the list never removes duplicates. If a block were repeated, the list would
        // hold two equal entries and grow to 67 elements, past its initial capacity of 66.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.android.playingreward.RewardComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "playingreward");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "PlayingRewardComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.pbl.startup.base.StartupComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "startup-alert-component");
        ((Map)stack.peek()).put("namespace", "com.nd.pbl");
        stack.pop();
        ((Map)stack.peek()).put("ios", "StartupComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.qrcode.module.QRCodeComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "qr-code");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "QRCodeComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.android.ndvote.VoteComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "ndvote");
        ((Map)stack.peek()).put("namespace", "com.nd.social.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "NDVoteComponent");
        // The entry just closed is the forty-third native entry added, so it sits at index 42 of
        // the native list.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.ele.act.EleActComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "elearning-act");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "ElearnActComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.ele.android.note.NoteComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "ele-note");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "ENTNoteComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.android.flower.FlowerComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "flower");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "SendFlowerComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.social.lbs.component.LbsCompontent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "lbs");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "LBSComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.module_redenvelope.RedEnvelopeComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "redenvelope");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "RedEnvelopeComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.module_emotionmall.EmotionMallComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "emotionmall");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "MUIExpressionMallComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.hy.android.ele.exam.ExamComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "e-exam");
        ((Map)stack.peek()).put("namespace", "com.nd.hy");
        stack.pop();
        ((Map)stack.peek()).put("ios", "elearn_examComponent");
        // Values pass through unchanged. Nothing trims them, changes case or validates them, so
        // differences in spelling between an entry's android and ios names are kept exactly as
        // written.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.component.crashreport.library.component.CrashReportComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "crashreport");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "QMComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "mui-audio");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "MUIAudioView");
        ((Map)stack.peek()).put("type", "library");
        // This is the second native entry with no android key. Like the search entry earlier, it
        // has only component, ios and type, with type set to library.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(4)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "userinfo-view-single-app");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        // This entry is opened with capacity 4 because it receives four keys: android, component,
        // ios and type. It is the last of the four native entries that carry a type key.
        stack.pop();
        ((Map)stack.peek()).put("ios", "UserViewGroupComponent");
        ((Map)stack.peek()).put("type", "library");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.android.sdp.netdisk.NetdiskComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "netdisk");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "YunPanComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.video.VideoComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "videoconference");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "VideoConferenceComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "ele-my-study");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "Elearn_my_studyComponent");
        // Nested component maps are separate objects for every entry. Changing the name in one
        // entry's component leaves every other entry as built.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.android.reminderui.ReminderComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "socialreminder");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "SocialDynamicComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.android.opencourses.OpenCoursesComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "open-courses");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "ELearnOpenCourse2Component");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.pbl.vipcomponent.base.VipComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "vip-component");
        ((Map)stack.peek()).put("namespace", "com.nd.pbl");
        stack.pop();
        ((Map)stack.peek()).put("ios", "vip_component");
        // The next entry is opened with capacity 2 and receives only component and ios. That makes
        // it the smallest native entry, the third without android, and one with no type key.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "common_skin_component");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp");
        stack.pop();
        ((Map)stack.peek()).put("ios", "CommonSkinComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "jssdk");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.appfactory");
        stack.pop();
        ((Map)stack.peek()).put("ios", "APFJavascriptSDKComponent");
        // The returned tree is made of ordinary LinkedHashMap and ArrayList objects, not
        // unmodifiable wrappers, so a reader can add, replace or remove entries in place.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.android.syllabus.SyllabusComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "socialschedule");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        stack.pop();
        ((Map)stack.peek()).put("ios", "nd_kcb_ios");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.sdp.android.module.dataanalytics.DataAnalyticsComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "data_analysis_component");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp");
        stack.pop();
        ((Map)stack.peek()).put("ios", "DAComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "train");
        ((Map)stack.peek()).put("namespace", "com.nd.elearning");
        stack.pop();
        ((Map)stack.peek()).put("ios", "elearn_traincertComponent");
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.module_cloudalbum.CloudalbumComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "cloudalbum");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "CloudPhotoAlbumComponent");
        // One more native entry follows, and its closing pop brings the list to 66 elements.
        stack.pop();
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(3)));
        ((Map)stack.peek()).put("android", "com.nd.guide.GuideComponent");
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "greenhandguide");
        ((Map)stack.peek()).put("namespace", "com.nd.social");
        stack.pop();
        ((Map)stack.peek()).put("ios", "GreenHandGuideComponent");
        // Closes the sixty-sixth and last native entry, which fills the native list to exactly its
        // initial capacity.
        stack.pop();
        List l2 = (List) stack.peek();
        // Popping the native list leaves only [root], so the put that follows targets the root and
        // adds its third and final top-level key.
        stack.pop();
        ((Map)stack.peek()).put("online-h5", stack.push(new ArrayList(1)));
        ((List)stack.peek()).add(stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("component", stack.push(new LinkedHashMap(2)));
        ((Map)stack.peek()).put("name", "group-space-biz");
        ((Map)stack.peek()).put("namespace", "com.nd.sdp.component");
        // The single online-h5 entry is opened with capacity 2. It gets component and host but no
        // version, unlike every local-h5 entry.
        stack.pop();
        ((Map)stack.peek()).put("host", "${groupSpaceHost}");
        // The host just stored is the literal text with the dollar sign and braces. Nothing in
        // createMap substitutes it, so the returned tree contains the placeholder unchanged, and
        // any replacement happens outside this method.
        stack.pop();
        // peek returns the one-element online-h5 list, the same object already stored under the
        // root's online-h5 key.
        List l3 = (List) stack.peek();
        // After this pop the stack holds exactly one element, the root pushed at the start.
        stack.pop();
        // The root was pushed first and every later push has been popped, so this peek returns the
        // same object as m1. That root map, with keys local-h5, native and online-h5 in that
        // insertion order, is what the method returns, and the Stack that held it goes out of
        // scope.
        Map m2 = (Map) stack.peek();
        // END JSON
        return m2;
    }
}
