/*
 * Builds a fixed nested map that marks named pages as open to guest users. Its root keys are
 * component identifiers, each of which maps to its page names, and each page maps to a one-entry
 * map holding "_allow_guest" set to the string "true". All the work happens in createMap, which
 * builds a new tree on each call and reads no outside state. A stack tracks the map currently
 * being filled, so every push that opens a level must be matched by a pop that closes it before
 * the next sibling is added.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * 生成软件包中，页面进行访问时是否要进行校验的方法
 *
 */
public class G_app_page_attributes implements IJsonMapCreator {

	/**
	 * Boolean.FALSE unboxes to false at run time, so the branch is skipped on every construction;
	 * the class has no fields, so the constructor sets up no state.
	 */
	public G_app_page_attributes() {
		// 保留对 Hack 类的引用，实际不会执行
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Returns the root map. Because LinkedHashMap keeps insertion order, iterating it yields
	 * components and pages in the order they are written below.
	 */
	@Override
	public Map<String, Object> createMap() {
		// Holds the path from the root to the map being filled. Stack is used as a raw type, which
		// is why each peek is cast to Map.
		Stack s = new Stack();
		// Initial capacity 19 equals the number of component entries added below, and each child
		// map is sized the same way, for example 4 for the four uc_component pages. Capacity is
		// only a sizing hint, so adding more entries still works.
		Map<String, Object> root = new LinkedHashMap<String, Object>(19); //根节点
		// After this push the root is the only stack entry, and every component group below starts
		// and ends with the stack in this state.
		s.push(root); //根对象压入栈中

		((Map) s.peek()).put("com.nd.elearning.train", s.push(new LinkedHashMap<String, Object>(2)));
		((Map) s.peek()).put("etraincert", s.push(new LinkedHashMap<String, Object>(1)));	
		((Map) s.peek()).put("_allow_guest", "true");
		// In each put above, Java evaluates the receiver, peek on the parent, before the push
		// argument. Push returns the map it pushes, so one statement links the child into the
		// parent and also makes it the new top. This pop returns to the component map so the next
		// page becomes a sibling.
		s.pop();		
		((Map) s.peek()).put("trainlist", s.push(new LinkedHashMap<String, Object>(1)));	
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();				
		// The second pop closes the component and leaves only the root. Dropping it would nest the
		// next component inside this one. An extra pop would empty the stack, and the next peek
		// would throw EmptyStackException.
		s.pop();
		
		((Map) s.peek()).put("com.nd.hy.elearning", s.push(new LinkedHashMap<String, Object>(2)));
		((Map) s.peek()).put("forcestudy", s.push(new LinkedHashMap<String, Object>(1)));	
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();		
		((Map) s.peek()).put("test", s.push(new LinkedHashMap<String, Object>(1)));	
		((Map) s.peek()).put("_allow_guest", "true");
		// The key "test" also appears under the ele-note component; it sits in a different parent
		// map, so neither entry overwrites the other.
		s.pop();				
		s.pop();

		((Map) s.peek()).put("com.nd.pbl.pblcomponent", s.push(new LinkedHashMap<String, Object>(1)));
		((Map) s.peek()).put("me", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();

		((Map) s.peek()).put("com.nd.pbl.startup-alert-component", s.push(new LinkedHashMap<String, Object>(1)));
		((Map) s.peek()).put("startup", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();

		((Map) s.peek()).put("com.nd.sdp.component.ele-note", s.push(new LinkedHashMap<String, Object>(3)));
		((Map) s.peek()).put("edit_note", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("my_note", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("test", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();
		
		((Map) s.peek()).put("com.nd.sdp.component.ele-qa", s.push(new LinkedHashMap<String, Object>(1)));
		((Map) s.peek()).put("qacenter", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();

		((Map) s.peek()).put("com.nd.sdp.component.elearning-course", s.push(new LinkedHashMap<String, Object>(2)));
		((Map) s.peek()).put("alldownloadlist", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("ecourse", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();
		
		((Map) s.peek()).put("com.nd.sdp.component.fine.ele-fine", s.push(new LinkedHashMap<String, Object>(1)));
		((Map) s.peek()).put("main", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		// Several components use the page key "main". Each lives in its own component map, so all
		// of them are kept.
		s.pop();
		s.pop();
		

		((Map) s.peek()).put("com.nd.sdp.component.open-courses", s.push(new LinkedHashMap<String, Object>(1)));
		((Map) s.peek()).put("main", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();
		
		((Map) s.peek()).put("com.nd.sdp.component.userinfo-view-single-app", s.push(new LinkedHashMap<String, Object>(1)));
		((Map) s.peek()).put("userview", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();

		((Map) s.peek()).put("com.nd.sdp.uc_component", s.push(new LinkedHashMap<String, Object>(4)));
		((Map) s.peek()).put("login", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("logout", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("register", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("third_login_success", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();

		((Map) s.peek()).put("com.nd.smartcan.appfactory.main_component", s.push(new LinkedHashMap<String, Object>(3)));
		((Map) s.peek()).put("benchmark", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("main", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("webview", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();
		
		((Map) s.peek()).put("com.nd.social.activity", s.push(new LinkedHashMap<String, Object>(2)));
		((Map) s.peek()).put("actDetail", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("actList", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();

		((Map) s.peek()).put("com.nd.social.appbox", s.push(new LinkedHashMap<String, Object>(1)));
		((Map) s.peek()).put("appboxList", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();

		((Map) s.peek()).put("com.nd.social.appsetting", s.push(new LinkedHashMap<String, Object>(1)));
		((Map) s.peek()).put("appsetting", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();
		
		((Map) s.peek()).put("com.nd.social.greenhandguide", s.push(new LinkedHashMap<String, Object>(2)));
		((Map) s.peek()).put("greenhandguide", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("webviewGuide", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();
		
		
		((Map) s.peek()).put("com.nd.social.news", s.push(new LinkedHashMap<String, Object>(3)));
		((Map) s.peek()).put("newsDetail", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("newsHomePage", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("newsTopic", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();
		
		((Map) s.peek()).put("com.nd.social.socialshop", s.push(new LinkedHashMap<String, Object>(2)));
		((Map) s.peek()).put("goodsDetail", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("goodsList", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();

		((Map) s.peek()).put("com.nd.social.weibo", s.push(new LinkedHashMap<String, Object>(2)));
		((Map) s.peek()).put("weiboDetailPage", s.push(new LinkedHashMap<String, Object>(1)));		
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		((Map) s.peek()).put("weiboSquareList", s.push(new LinkedHashMap<String, Object>(1)));	
		((Map) s.peek()).put("_allow_guest", "true");
		s.pop();
		s.pop();
		
		// The stack again holds only the root and is discarded. Only the tree is returned, and
		// every leaf value in it is the string "true" rather than a Boolean.
		return root;
	}


}
