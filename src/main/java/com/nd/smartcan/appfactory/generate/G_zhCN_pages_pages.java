/*
 * Builds a fresh nested tree of LinkedHashMaps and ArrayLists on every createMap call, describing
 * page settings keyed by page address. The method walks the tree depth-first with one Stack. It
 * creates each container, attaches it to whatever is on top, pushes it, writes string leaves into
 * the top, and pops once that container is complete. The root ends up with fourteen keys: thirteen
 * page addresses whose entries share one layout (__type, component, page_name, properties,
 * template), and a final "tab" entry for the main tab page. Every leaf is a String, and insertion
 * order is kept at every level.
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
* <p>Description:构建 zh-CN 页面配置表，以页面地址为键。</p>
*/
public class G_zhCN_pages_pages implements IJsonMapCreator {
    /**
     * Sets no fields and takes no arguments; the class keeps no state between calls, so everything
     * returned comes from createMap alone.
     */
    public G_zhCN_pages_pages (){
        if(false) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns a new tree on each call with nothing cached, so changing one result does not affect
     * later calls. Each page block runs the same fixed sequence: push the page entry under its
     * address key, push and pop the component map, push and pop the properties map, write
     * template, then pop the page entry. Every put goes to whatever is on top, so moving a single
     * pop sends later keys to the wrong level without any error, or causes a ClassCastException
     * where a List is cast to Map.
     */
    @Override
    public Map<String, Object> createMap() {
        // Kept as a direct reference so the root can be returned at the end; every other container
        // is reached only through the stack.
        Map<String, Object> result = null;
        // Open containers, innermost on top. The root map is pushed first and never popped, so it
        // sits at the bottom throughout and is the only element left when the method returns.
        Stack<Object> stStack = new Stack<Object>();

        // Refreshed from stStack.peek() before each group of writes and cast to Map or List,
        // depending on which kind of container the sequence has left on top at that point.
        Object componentObj;

        if(true) {
            // Capacity 14 equals the fourteen top-level keys added below. Throughout the method
            // each initial capacity equals that container's final entry count; it only sizes the
            // table and never limits how many keys can be added.
            result = new LinkedHashMap<String, Object>(14);
            stStack.push(result);
        }

        String containerRegisterKey0= "cmp://com.nd.hy.e-exam/exam_preparation";

        // The stack holds only the root here, so the new page entry is attached at the top level
        // under the address key.
        componentObj = stStack.peek();

        if(true) {
            // Capacity 5 matches the page entry's keys: __type, component, page_name, properties
            // and template, written in that order.
            Map<String, Object> frmProvider = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put(containerRegisterKey0, frmProvider);
            stStack.push(frmProvider);
        }

        // Top is now the page entry itself, so __type becomes its first key.
        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            // The component map holds just name and namespace. It is pushed so those two puts go
            // into it, then popped straight away.
            Map<String, Object> frmProvide1 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide1);
            stStack.push(frmProvide1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "e-exam");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.hy");
        // Returns the top to the page entry; without this pop, page_name and properties would land
        // inside the component map.
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "exam_preparation");
        if(true) {
            // Properties map for this page. Values such as "2" and "10" are stored as strings, so
            // a reader that needs numbers must parse them.
            Map<String, Object> frmProvide1_1 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("properties", frmProvide1_1);
            stStack.push(frmProvide1_1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("interval_subjects", "2");

        ((Map<String, Object>)componentObj).put("interval_time", "10");
        // Closes properties so that template is written to the page entry, beside page_name.
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "cmp://com.nd.hy.e-exam/exam_preparation");

        // Pops the page entry, leaving only the root on the stack. Each page block starts and ends
        // in this state, which is why blocks can follow one another without extra bookkeeping.
        stStack.pop();

        // Login page entry: same five-key layout as the others, but with by far the largest
        // properties map in the tree.
        String containerRegisterKey1= "cmp://com.nd.sdp.uc_component/login";

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvider1 = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put(containerRegisterKey1, frmProvider1);
            stStack.push(frmProvider1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            Map<String, Object> frmProvide2 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide2);
            stStack.push(frmProvide2);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "uc_component");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.sdp");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "login");
        if(true) {
            // Capacity 33 equals the number of login properties that follow. They are written in
            // alphabetical key order, and LinkedHashMap keeps that order when the map is iterated.
            Map<String, Object> frmProvide2_1 = new LinkedHashMap<String, Object>(33);
            ((Map<String, Object>)componentObj).put("properties", frmProvide2_1);
            stStack.push(frmProvide2_1);
        }

        // The two prompt texts are Chinese UI strings asking for the account and the password. The
        // email host and suffix lists are each a single comma-separated String, not a List, so a
        // reader must split them. login_success_page holds the same address that the "tab" entry
        // uses as its template near the end, so the two strings match.
        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("account_hint", "请输入帐号");

        ((Map<String, Object>)componentObj).put("auto_login", "");

        ((Map<String, Object>)componentObj).put("customer_service_phone", "0000-00000000");

        ((Map<String, Object>)componentObj).put("email_host_list", "http://mail.qq.com/,http://mail.163.com/,http://mail.126.com/,http://mail.sina.com.cn/,http://mail.10086.cn/,http://mail.sohu.com/,http://mail.263.net/,http://vip.sina.com.cn/,http://vipmail.163.com/,http://mail.21cn.com/,http://mail.tom.com,http://mail.foxmail.com,http://mail.189.cn,http://mail.yeah.net/,https://www.outlook.com/,http://mail.yahoo.com,https://www.live.com/,https://mail.google.com,https://www.gmx.com,https://mail.aol.com,https://www.zoho.com/mail/,http://mail.lycos.com/,https://www.inbox.com/login.aspx?gdi=true,https://www.hushmail.com/");

        ((Map<String, Object>)componentObj).put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");

        ((Map<String, Object>)componentObj).put("login_success_page", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");

        ((Map<String, Object>)componentObj).put("login_uri", "");

        ((Map<String, Object>)componentObj).put("logo", "login_72efe7aa_logo.png");

        ((Map<String, Object>)componentObj).put("on_account_register_button_click", "");

        ((Map<String, Object>)componentObj).put("on_reset_password_button_click", "");

        ((Map<String, Object>)componentObj).put("open_forget_password", "");

        ((Map<String, Object>)componentObj).put("open_guide_login", "false");

        ((Map<String, Object>)componentObj).put("open_need_complete_userinfo", "");

        ((Map<String, Object>)componentObj).put("open_register_account", "false");

        ((Map<String, Object>)componentObj).put("open_register_account_by_email", "false");

        ((Map<String, Object>)componentObj).put("open_third_bind", "false");

        ((Map<String, Object>)componentObj).put("open_third_login", "");

        ((Map<String, Object>)componentObj).put("open_third_login_text", "");

        ((Map<String, Object>)componentObj).put("password", "");

        ((Map<String, Object>)componentObj).put("password_level", "0");

        ((Map<String, Object>)componentObj).put("psw_hint", "请输入密码");

        ((Map<String, Object>)componentObj).put("register_success_page", "");

        ((Map<String, Object>)componentObj).put("show_password_switch", "false");

        ((Map<String, Object>)componentObj).put("show_user_agreement", "true");

        ((Map<String, Object>)componentObj).put("take_over_app_key_android", "");

        ((Map<String, Object>)componentObj).put("take_over_app_key_ios", "");

        ((Map<String, Object>)componentObj).put("take_over_app_secret_android", "");

        ((Map<String, Object>)componentObj).put("take_over_app_secret_ios", "");

        ((Map<String, Object>)componentObj).put("take_over_login_url_android", "");

        ((Map<String, Object>)componentObj).put("take_over_login_url_ios", "");

        ((Map<String, Object>)componentObj).put("uc_is_landscape", "");

        ((Map<String, Object>)componentObj).put("user_agreement_url", "http://portal.example/agreement/terms.html");

        ((Map<String, Object>)componentObj).put("user_name", "");
        // Closes the 33-entry login properties map; the top is the login page entry again.
        stStack.pop();

        // template is written after properties, so it is the fifth and last key of the login
        // entry.
        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "cmp://com.nd.sdp.uc_component/login");

        // Pops the login page entry; the stack is back to the root alone.
        stStack.pop();

        String containerRegisterKey2= "cmp://com.nd.social.im/chat";

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvider2 = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put(containerRegisterKey2, frmProvider2);
            stStack.push(frmProvider2);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            Map<String, Object> frmProvide3 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide3);
            stStack.push(frmProvide3);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "im");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.social");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "chat");
        if(true) {
            // Three chat flags, each the string "true", not a Boolean.
            Map<String, Object> frmProvide3_1 = new LinkedHashMap<String, Object>(3);
            ((Map<String, Object>)componentObj).put("properties", frmProvide3_1);
            stStack.push(frmProvide3_1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("im_chat_input_spell_check_default", "true");

        ((Map<String, Object>)componentObj).put("im_flash_chat_enable", "true");

        ((Map<String, Object>)componentObj).put("im_support_burn_message", "true");
        // Closes the chat properties so template goes to the chat page entry.
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "cmp://com.nd.social.im/chat");

        stStack.pop();

        // The chat_list entry is the only one of the seven that nests a list inside its
        // properties.
        String containerRegisterKey3= "cmp://com.nd.social.im/chat_list";

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvider3 = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put(containerRegisterKey3, frmProvider3);
            stStack.push(frmProvider3);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            Map<String, Object> frmProvide4 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide4);
            stStack.push(frmProvide4);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "im");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.social");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "chat_list");
        if(true) {
            // Capacity 9 counts eight string properties plus the im_nav_menu_sort list, which sits
            // in alphabetical position among them.
            Map<String, Object> frmProvide4_1 = new LinkedHashMap<String, Object>(9);
            ((Map<String, Object>)componentObj).put("properties", frmProvide4_1);
            stStack.push(frmProvide4_1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("im_aide_visable", "false");

        ((Map<String, Object>)componentObj).put("im_chatlist_top_btn_visible", "false");

        ((Map<String, Object>)componentObj).put("im_community_enabled", "true");

        ((Map<String, Object>)componentObj).put("im_contact_click", "");

        if(true) {
            // A list value, unlike the string properties around it. It is pushed so that its
            // elements can be added while it is on top. Each element is a one-key map, and list
            // order gives the menu sequence: friend, group, official, qrcode, feedback.
            List<Object> frmProvide161 = new ArrayList<>(5);
            ((Map<String, Object>)componentObj).put("im_nav_menu_sort", frmProvide161);
            stStack.push(frmProvide161);
        }

        // With the list on top, componentObj is cast to List below. Casting it to Map here would
        // throw.
        componentObj = stStack.peek();

        if(true) {
            // Each menu element is added to the list and then pushed, so its single key can be
            // written through stStack.peek(). It is popped at once to return to the list.
            Map<String, Object> frmProvide161_1 = new LinkedHashMap<String, Object>(1);
            ((List<Object>)componentObj).add(frmProvide161_1);
            stStack.push(frmProvide161_1);
        }

        ((Map<String, Object>)stStack.peek()).put("im_nav_menu_item", "friend");
        // Back at the list, ready for the next element; componentObj is refreshed before the next
        // add.
        stStack.pop();

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvide161_2 = new LinkedHashMap<String, Object>(1);
            ((List<Object>)componentObj).add(frmProvide161_2);
            stStack.push(frmProvide161_2);
        }

        ((Map<String, Object>)stStack.peek()).put("im_nav_menu_item", "group");
        stStack.pop();

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvide161_3 = new LinkedHashMap<String, Object>(1);
            ((List<Object>)componentObj).add(frmProvide161_3);
            stStack.push(frmProvide161_3);
        }

        ((Map<String, Object>)stStack.peek()).put("im_nav_menu_item", "official");
        stStack.pop();

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvide161_4 = new LinkedHashMap<String, Object>(1);
            ((List<Object>)componentObj).add(frmProvide161_4);
            stStack.push(frmProvide161_4);
        }

        ((Map<String, Object>)stStack.peek()).put("im_nav_menu_item", "qrcode");
        stStack.pop();

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvide161_5 = new LinkedHashMap<String, Object>(1);
            ((List<Object>)componentObj).add(frmProvide161_5);
            stStack.push(frmProvide161_5);
        }

        ((Map<String, Object>)stStack.peek()).put("im_nav_menu_item", "feedback");
        // Pops the fifth and last menu element; the list is on top again.
        stStack.pop();

        if(true) {
            // Pops the im_nav_menu_sort list itself, so the four remaining properties go into the
            // properties map below it, not into the list.
            List<Object> frmProvide16 = (List<Object>) stStack.peek();
            stStack.pop();
        }

        // Top is the chat_list properties map again; the next keys continue its alphabetical order
        // after im_nav_menu_sort.
        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("im_recent_all_readed_visible", "true");

        ((Map<String, Object>)componentObj).put("im_recent_more_icon", "");

        ((Map<String, Object>)componentObj).put("im_recent_more_menu_visible", "true");

        ((Map<String, Object>)componentObj).put("im_show_contact_tab", "true");
        // Closes chat_list properties; template follows on the page entry.
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "cmp://com.nd.social.im/chat_list");

        stStack.pop();

        String containerRegisterKey4= "cmp://com.nd.social.im/contact";

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvider4 = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put(containerRegisterKey4, frmProvider4);
            stStack.push(frmProvider4);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            Map<String, Object> frmProvide5 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide5);
            stStack.push(frmProvide5);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "im");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.social");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "contact");
        if(true) {
            // Capacity 1: the contact properties map holds only the im_address_nav_sort list.
            Map<String, Object> frmProvide5_1 = new LinkedHashMap<String, Object>(1);
            ((Map<String, Object>)componentObj).put("properties", frmProvide5_1);
            stStack.push(frmProvide5_1);
        }

        componentObj = stStack.peek();

        if(true) {
            // Four one-key maps in the order friend, group, org, official. Compared with the
            // chat_list menu, this list adds org and has no qrcode or feedback element.
            List<Object> frmProvide189 = new ArrayList<>(4);
            ((Map<String, Object>)componentObj).put("im_address_nav_sort", frmProvide189);
            stStack.push(frmProvide189);
        }

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvide189_1 = new LinkedHashMap<String, Object>(1);
            ((List<Object>)componentObj).add(frmProvide189_1);
            stStack.push(frmProvide189_1);
        }

        ((Map<String, Object>)stStack.peek()).put("im_address_nav_item", "friend");
        // Same add, push, write, pop cycle as the chat_list menu, using the key
        // im_address_nav_item.
        stStack.pop();

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvide189_2 = new LinkedHashMap<String, Object>(1);
            ((List<Object>)componentObj).add(frmProvide189_2);
            stStack.push(frmProvide189_2);
        }

        ((Map<String, Object>)stStack.peek()).put("im_address_nav_item", "group");
        stStack.pop();

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvide189_3 = new LinkedHashMap<String, Object>(1);
            ((List<Object>)componentObj).add(frmProvide189_3);
            stStack.push(frmProvide189_3);
        }

        ((Map<String, Object>)stStack.peek()).put("im_address_nav_item", "org");
        stStack.pop();

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvide189_4 = new LinkedHashMap<String, Object>(1);
            ((List<Object>)componentObj).add(frmProvide189_4);
            stStack.push(frmProvide189_4);
        }

        ((Map<String, Object>)stStack.peek()).put("im_address_nav_item", "official");
        stStack.pop();

        if(true) {
            List<Object> frmProvide189_5 = (List<Object>) stStack.peek();
            // Pops the address-nav list, leaving the contact properties map on top.
            stStack.pop();
        }

        componentObj = stStack.peek();

        // Nothing more goes into contact properties, so this pop closes that map at once and lets
        // template reach the page entry.
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "cmp://com.nd.social.im/contact");

        stStack.pop();

        String containerRegisterKey5= "cmp://com.nd.social.im/friend_list";

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvider5 = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put(containerRegisterKey5, frmProvider5);
            stStack.push(frmProvider5);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            Map<String, Object> frmProvide6 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide6);
            stStack.push(frmProvide6);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "im");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.social");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "friend_list");
        if(true) {
            // Three friend_list properties; the add-friend page is a string property like the
            // rest.
            Map<String, Object> frmProvide6_1 = new LinkedHashMap<String, Object>(3);
            ((Map<String, Object>)componentObj).put("properties", frmProvide6_1);
            stStack.push(frmProvide6_1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("im_add_friend_page", "");

        ((Map<String, Object>)componentObj).put("im_close_friend", "false");

        ((Map<String, Object>)componentObj).put("im_friend_display_follow", "true");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "cmp://com.nd.social.im/friend_list");

        stStack.pop();

        String containerRegisterKey6= "cmp://com.nd.social.im/group_detail";

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvider6 = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put(containerRegisterKey6, frmProvider6);
            stStack.push(frmProvider6);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            Map<String, Object> frmProvide7 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide7);
            stStack.push(frmProvide7);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "im");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.social");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "group_detail");
        if(true) {
            // Five group_detail properties. use_advanced_group_verification lacks the im_ prefix
            // the other four share, and readers must match it as written.
            Map<String, Object> frmProvide7_1 = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put("properties", frmProvide7_1);
            stStack.push(frmProvide7_1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("im_entry_group_pay_enable", "false");

        ((Map<String, Object>)componentObj).put("im_group_member_list_cell_click_enable", "true");

        ((Map<String, Object>)componentObj).put("im_group_space_url", "");

        ((Map<String, Object>)componentObj).put("im_support_burn_message_group", "true");

        ((Map<String, Object>)componentObj).put("use_advanced_group_verification", "true");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "cmp://com.nd.social.im/group_detail");

        stStack.pop();

        String containerRegisterKey7= "cmp://com.nd.social.im/new_msg_notify_setting";

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvider7 = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put(containerRegisterKey7, frmProvider7);
            stStack.push(frmProvider7);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            Map<String, Object> frmProvide8 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide8);
            stStack.push(frmProvide8);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "im");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.social");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "new_msg_notify_setting");
        if(true) {
            // Two notification settings, both the string "false".
            Map<String, Object> frmProvide8_1 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("properties", frmProvide8_1);
            stStack.push(frmProvide8_1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("im_message_vibrate_remind", "false");

        ((Map<String, Object>)componentObj).put("im_message_voice_remind", "false");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "cmp://com.nd.social.im/new_msg_notify_setting");

        stStack.pop();

        String containerRegisterKey8= "cmp://com.nd.social.im/org_tree";

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvider8 = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put(containerRegisterKey8, frmProvider8);
            stStack.push(frmProvider8);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            Map<String, Object> frmProvide9 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide9);
            stStack.push(frmProvide9);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "im");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.social");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "org_tree");
        if(true) {
            // Capacity 9 matches the nine org-tree flags below, all stored as "true" or "false"
            // strings in alphabetical key order.
            Map<String, Object> frmProvide9_1 = new LinkedHashMap<String, Object>(9);
            ((Map<String, Object>)componentObj).put("properties", frmProvide9_1);
            stStack.push(frmProvide9_1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("im_org_code_visable", "false");

        ((Map<String, Object>)componentObj).put("im_org_increment_enable", "false");

        ((Map<String, Object>)componentObj).put("im_org_user_cell_click_support_config", "false");

        ((Map<String, Object>)componentObj).put("im_org_user_name_need_real_name", "true");

        ((Map<String, Object>)componentObj).put("im_orgtree_visable", "true");

        ((Map<String, Object>)componentObj).put("im_orgtree_vorg_merge", "false");

        ((Map<String, Object>)componentObj).put("im_search_orgtree", "true");

        ((Map<String, Object>)componentObj).put("im_show_org_root_users", "true");

        ((Map<String, Object>)componentObj).put("im_support_vorg", "false");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "cmp://com.nd.social.im/org_tree");

        stStack.pop();

        String containerRegisterKey9= "local://com.nd.sdp.component.h5-notice/index.html#!/feedBack";

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvider9 = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put(containerRegisterKey9, frmProvider9);
            stStack.push(frmProvider9);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            Map<String, Object> frmProvide10 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide10);
            stStack.push(frmProvide10);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "h5-notice");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.sdp.component");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "index.html#!/feedBack");
        if(true) {
            // Each of the four local entries carries exactly one property, noticeid; only the
            // route in the page name differs between them.
            Map<String, Object> frmProvide10_1 = new LinkedHashMap<String, Object>(1);
            ((Map<String, Object>)componentObj).put("properties", frmProvide10_1);
            stStack.push(frmProvide10_1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("noticeid", "");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/feedBack");

        // Pops the feedBack entry; the postNotice, receivedDetail and sendedDetail blocks that
        // follow repeat this shape.
        stStack.pop();

        String containerRegisterKey10= "local://com.nd.sdp.component.h5-notice/index.html#!/postNotice";

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvider10 = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put(containerRegisterKey10, frmProvider10);
            stStack.push(frmProvider10);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            Map<String, Object> frmProvide11 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide11);
            stStack.push(frmProvide11);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "h5-notice");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.sdp.component");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "index.html#!/postNotice");
        if(true) {
            Map<String, Object> frmProvide11_1 = new LinkedHashMap<String, Object>(1);
            ((Map<String, Object>)componentObj).put("properties", frmProvide11_1);
            stStack.push(frmProvide11_1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("noticeid", "");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/postNotice");

        stStack.pop();

        String containerRegisterKey11= "local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail";

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvider11 = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put(containerRegisterKey11, frmProvider11);
            stStack.push(frmProvider11);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            Map<String, Object> frmProvide12 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide12);
            stStack.push(frmProvide12);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "h5-notice");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.sdp.component");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "index.html#!/receivedDetail");
        if(true) {
            Map<String, Object> frmProvide12_1 = new LinkedHashMap<String, Object>(1);
            ((Map<String, Object>)componentObj).put("properties", frmProvide12_1);
            stStack.push(frmProvide12_1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("noticeid", "");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail");

        stStack.pop();

        String containerRegisterKey12= "local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail";

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvider12 = new LinkedHashMap<String, Object>(5);
            ((Map<String, Object>)componentObj).put(containerRegisterKey12, frmProvider12);
            stStack.push(frmProvider12);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            Map<String, Object> frmProvide13 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide13);
            stStack.push(frmProvide13);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "h5-notice");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.sdp.component");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "index.html#!/sendedDetail");
        if(true) {
            Map<String, Object> frmProvide13_1 = new LinkedHashMap<String, Object>(1);
            ((Map<String, Object>)componentObj).put("properties", frmProvide13_1);
            stStack.push(frmProvide13_1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("noticeid", "");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail");

        stStack.pop();

        // The last top-level key, "tab", is not a page address, and its entry has a different
        // layout.
        String containerRegisterKey13= "tab";

        componentObj = stStack.peek();

        if(true) {
            // Capacity 8: __namespace, __type, _component, _page_name, component, page_name,
            // properties and template.
            Map<String, Object> frmProvider13 = new LinkedHashMap<String, Object>(8);
            ((Map<String, Object>)componentObj).put(containerRegisterKey13, frmProvider13);
            stStack.push(frmProvider13);
        }

        // Unlike the page entries, this entry writes __namespace directly on itself, before
        // __type; the page entries keep namespace only inside their component map.
        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("__namespace", "com.nd.smartcan.appfactory.main_component");
        ((Map<String, Object>)componentObj).put("__type", "component");
        if(true) {
            // _component is pushed and popped just like component in the page entries, and holds
            // the same name and namespace pair.
            Map<String, Object> frmProvide14 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("_component", frmProvide14);
            stStack.push(frmProvide14);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "main_component");
        ((Map<String, Object>)componentObj).put("namespace", "com.nd.smartcan.appfactory");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("_page_name", "main");
        // A second map under the plain "component" key, with the same name and namespace as
        // _component. Likewise page_name repeats _page_name, so the entry carries both the
        // underscore and plain forms with equal values.
        if(true) {
            Map<String, Object> frmProvide14_1 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("component", frmProvide14_1);
            stStack.push(frmProvide14_1);
        }

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("name", "main_component");

        ((Map<String, Object>)componentObj).put("namespace", "com.nd.smartcan.appfactory");
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_name", "main");
        // Capacity 2: the items list of tab definitions and the page_display label.
        if(true) {
            Map<String, Object> frmProvide14_1_1 = new LinkedHashMap<String, Object>(2);
            ((Map<String, Object>)componentObj).put("properties", frmProvide14_1_1);
            stStack.push(frmProvide14_1_1);
        }

        componentObj = stStack.peek();

        if(true) {
            // Five tab items. List order is kept, so by their text values the sequence is 学习, 发现,
            // 广场, 消息, 我 (study, discover, square, messages, me).
            List<Object> frmProvide254 = new ArrayList<>(5);
            ((Map<String, Object>)componentObj).put("items", frmProvide254);
            stStack.push(frmProvide254);
        }

        componentObj = stStack.peek();

        if(true) {
            // Items are written through stStack.peek(), not componentObj. componentObj still
            // points at the items list from the peek just above and is refreshed only after the
            // item is popped, so using it for these puts would cast the list to Map and throw.
            Map<String, Object> frmProvide254_1 = new LinkedHashMap<String, Object>(7);
            ((List<Object>)componentObj).add(frmProvide254_1);
            stStack.push(frmProvide254_1);
        }

        ((Map<String, Object>)stStack.peek()).put("_not_switch_tab", "");

        ((Map<String, Object>)stStack.peek()).put("_stick", "false");

        ((Map<String, Object>)stStack.peek()).put("image", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image.png");

        ((Map<String, Object>)stStack.peek()).put("image_selected", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image_selected.png");

        ((Map<String, Object>)stStack.peek()).put("page", "cmp://com.nd.hy.elearning/forcestudy");

        if(true) {
            // Capacity 0: param is pushed and popped with nothing put into it, so every tab item
            // carries an empty param map rather than lacking the key.
            Map<String, Object> frmProvide254_1_1 = new LinkedHashMap<String, Object>(0);
            ((Map<String, Object>)stStack.peek()).put("param", frmProvide254_1_1);
            stStack.push(frmProvide254_1_1);
        }

        componentObj = stStack.peek();

        // Pops the empty param map so that text is written to the item as its seventh key, after
        // param.
        stStack.pop();

        ((Map<String, Object>)stStack.peek()).put("text", "学习");
        // Closes the item; the next line re-reads the items list as componentObj for the next add.
        stStack.pop();

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvide254_2 = new LinkedHashMap<String, Object>(7);
            ((List<Object>)componentObj).add(frmProvide254_2);
            stStack.push(frmProvide254_2);
        }

        ((Map<String, Object>)stStack.peek()).put("_not_switch_tab", "");

        ((Map<String, Object>)stStack.peek()).put("_stick", "false");

        ((Map<String, Object>)stStack.peek()).put("image", "main_pageid_tab_4e64086f_13eb7db7_appboxlist_image.png");

        ((Map<String, Object>)stStack.peek()).put("image_selected", "main_pageid_tab_4e64086f_13eb7db7_appboxlist_image_selected.png");

        ((Map<String, Object>)stStack.peek()).put("page", "cmp://com.nd.social.appbox/appboxList");

        if(true) {
            Map<String, Object> frmProvide254_2_1 = new LinkedHashMap<String, Object>(0);
            ((Map<String, Object>)stStack.peek()).put("param", frmProvide254_2_1);
            stStack.push(frmProvide254_2_1);
        }

        componentObj = stStack.peek();

        stStack.pop();

        ((Map<String, Object>)stStack.peek()).put("text", "发现");
        stStack.pop();

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvide254_3 = new LinkedHashMap<String, Object>(7);
            ((List<Object>)componentObj).add(frmProvide254_3);
            stStack.push(frmProvide254_3);
        }

        ((Map<String, Object>)stStack.peek()).put("_not_switch_tab", "");

        ((Map<String, Object>)stStack.peek()).put("_stick", "false");

        ((Map<String, Object>)stStack.peek()).put("image", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image.png");

        ((Map<String, Object>)stStack.peek()).put("image_selected", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image_selected.png");

        ((Map<String, Object>)stStack.peek()).put("page", "cmp://com.nd.social.weibo/weiboSquareList");

        if(true) {
            Map<String, Object> frmProvide254_3_1 = new LinkedHashMap<String, Object>(0);
            ((Map<String, Object>)stStack.peek()).put("param", frmProvide254_3_1);
            stStack.push(frmProvide254_3_1);
        }

        componentObj = stStack.peek();

        stStack.pop();

        ((Map<String, Object>)stStack.peek()).put("text", "广场");
        stStack.pop();

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvide254_4 = new LinkedHashMap<String, Object>(7);
            ((List<Object>)componentObj).add(frmProvide254_4);
            stStack.push(frmProvide254_4);
        }

        ((Map<String, Object>)stStack.peek()).put("_not_switch_tab", "");

        ((Map<String, Object>)stStack.peek()).put("_stick", "false");

        ((Map<String, Object>)stStack.peek()).put("image", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image.png");

        ((Map<String, Object>)stStack.peek()).put("image_selected", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image_selected.png");

        ((Map<String, Object>)stStack.peek()).put("page", "cmp://com.nd.social.im/chat_list");

        // This tab's page address equals the chat_list key registered earlier in this same map.
        // The other four tab pages have no entry here.
        if(true) {
            Map<String, Object> frmProvide254_4_1 = new LinkedHashMap<String, Object>(0);
            ((Map<String, Object>)stStack.peek()).put("param", frmProvide254_4_1);
            stStack.push(frmProvide254_4_1);
        }

        componentObj = stStack.peek();

        stStack.pop();

        ((Map<String, Object>)stStack.peek()).put("text", "消息");
        stStack.pop();

        componentObj = stStack.peek();

        if(true) {
            Map<String, Object> frmProvide254_5 = new LinkedHashMap<String, Object>(7);
            ((List<Object>)componentObj).add(frmProvide254_5);
            stStack.push(frmProvide254_5);
        }

        ((Map<String, Object>)stStack.peek()).put("_not_switch_tab", "");

        ((Map<String, Object>)stStack.peek()).put("_stick", "false");

        ((Map<String, Object>)stStack.peek()).put("image", "main_pageid_tab_4e64086f_d254a6be_me_image.png");

        ((Map<String, Object>)stStack.peek()).put("image_selected", "main_pageid_tab_4e64086f_d254a6be_me_image_selected.png");

        ((Map<String, Object>)stStack.peek()).put("page", "cmp://com.nd.pbl.pblcomponent/me");

        if(true) {
            Map<String, Object> frmProvide254_5_1 = new LinkedHashMap<String, Object>(0);
            ((Map<String, Object>)stStack.peek()).put("param", frmProvide254_5_1);
            stStack.push(frmProvide254_5_1);
        }

        componentObj = stStack.peek();

        stStack.pop();

        ((Map<String, Object>)stStack.peek()).put("text", "我");
        // Pops the fifth and last item; the items list is on top.
        stStack.pop();

        if(true) {
            List<Object> frmProvide254_6 = (List<Object>) stStack.peek();
            // Pops the items list; top becomes the main properties map.
            stStack.pop();
        }

        // page_display is a Chinese label meaning default page, written after items so it is the
        // second key.
        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("page_display", "默认页面");
        // Closes the properties map, so template is written to the tab entry itself.
        stStack.pop();

        componentObj = stStack.peek();

        ((Map<String, Object>)componentObj).put("template", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");

        // Closes the tab entry; only the root remains on the stack, matching the state after every
        // page block.
        stStack.pop();

        // The root is returned through the saved reference. It is the same object still at the
        // bottom of the stack, which is simply dropped when the method ends.
        return result;
    }
}
