/*
 * Builds a fixed catalogue of app components as a tree of LinkedHashMaps, ArrayLists, Strings and
 * Long values, and returns it as one list of 88 entry maps. Each entry starts with a component map
 * holding name and namespace. Platform maps follow, keyed native-android, native-ios,
 * react-android, react-ios, online-h5, local-h5 or widget, along with a type list of strings.
 * createList builds the tree through a local Stack: each container is pushed, attached to the
 * container beneath it, filled through peek and then popped. The stack's top is therefore always
 * the container being filled. No field holds state, so every call builds and returns a new tree.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Implements IJsonListCreator with no fields, so any number of instances may exist and createList
 * may be called repeatedly with identical results each time.
 */
public class G_app_components implements IJsonListCreator{
	public G_app_components(){
		// never runs; only keeps a reference to the Hack class
		if (Boolean.FALSE){
			// The class literal still has to resolve when this class is compiled, so Hack must be
			// available on the build class path even though this statement is never executed.
			System.out.println(Hack.class);
		}
	}

	/**
	 * Takes no input and reads nothing external, so there is no null, empty or failing input to
	 * handle. It returns entries in block order, and inside each map keys keep their insertion
	 * order because only LinkedHashMap is used. It can throw only if the push and pop pairing is
	 * broken: a ClassCastException from a wrong peek cast, or EmptyStackException from peek on an
	 * emptied stack.
	 */
	@Override
	public ArrayList<Object> createList(){
		// Works as a cursor into the tree. The bottom element is the result list, depth two is the
		// current entry, and depth three is the child map or list being filled. Each push below is
		// matched by a pop before the next sibling is created, and that pairing is what lets every
		// peek be cast to the expected type.
		Stack<Object> objectStack = new Stack<>();
		// Capacity 88 equals the number of entries added below: 74 numbered entry variables plus
		// 14 entry_h5 variables. Filling therefore never grows the backing array. An 89th entry
		// would trigger one growth, to 132 slots under ArrayList's usual 1.5x rule.
		ArrayList<Object> componentList1 = new ArrayList<>(88);
		// The list stays at the bottom of the stack for the whole method. Every entry block reads
		// it back with peek, and when filling ends it is the only element left.
		objectStack.push(componentList1);
		{
			// Re-reading from the stack gives back the same list object created above. The
			// unchecked cast succeeds only while no earlier block has left an extra map on top.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			// Capacity 4 matches this entry's four keys: component, native-android, native-ios and
			// type. With the default 0.75 load factor, a capacity-4 map resizes once when the
			// fourth key goes in. The hint affects sizing only, never contents.
			Map<String,Object> entry1 = new LinkedHashMap<>(4);
			objectStack.push(entry1);
			// The entry is added to the list before it is filled. The list keeps a reference, not
			// a snapshot, so every put below shows up in the listed entry. Its position, index 0,
			// comes from this block being first.
			componentList1.add(objectStack.peek());
			{
				entry1 = (Map<String,Object>) objectStack.peek();
				// Two keys go into every component map in this method, name then namespace, which
				// is why capacity 2 is used throughout for these maps.
				Map<String,Object> component1= new LinkedHashMap<>(2);
				objectStack.push(component1);
				// The child map is attached before it is filled, for the same reason as the entry:
				// the entry holds the reference, so later puts are visible through it.
				entry1.put("component", objectStack.peek());
				{
					// This peek returns component1 itself, since it was the last object pushed;
					// the reassignment leaves the variable unchanged and only re-reads the top.
					component1 = (Map<String,Object>) objectStack.peek();
					component1.put("name", "address-manage");
					component1.put("namespace", "com.nd.social.component");
				}
				// Popping returns the entry to the top. Without this pop, the cast on the next
				// line would receive the component map, the following put would land in the wrong
				// map, and later casts would fail.
				objectStack.pop();
				entry1 = (Map<String,Object>) objectStack.peek();
				// Insertion order makes the entry iterate as component, native-android,
				// native-ios, type. Code walking entrySet sees exactly that sequence.
				Map<String,Object> native_android1= new LinkedHashMap<>(1);
				objectStack.push(native_android1);
				entry1.put("native-android", objectStack.peek());
				{
					native_android1 = (Map<String,Object>) objectStack.peek();
					// Class values are plain String literals stored as is; this method neither
					// loads nor validates them.
					native_android1.put("class", "com.nd.sdp.android.addressmanager.AddressManageComponent");
				}
				objectStack.pop();
				entry1 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios1= new LinkedHashMap<>(1);
				objectStack.push(native_ios1);
				entry1.put("native-ios", objectStack.peek());
				{
					native_ios1 = (Map<String,Object>) objectStack.peek();
					native_ios1.put("class", "AddressManageComponent");
				}
				// After this pop the stack holds only the list and entry1. Two-level depth is the
				// required state before pushing the next child.
				objectStack.pop();
				entry1 = (Map<String,Object>) objectStack.peek();
				// Capacity 3 matches the three strings added. Two of them name platform keys
				// present in this entry; library has no map of its own here.
				ArrayList<Object> type1= new ArrayList<>(3);
				objectStack.push(type1);
				entry1.put("type", objectStack.peek());
				{
					type1 = (ArrayList<Object>) objectStack.peek();
					// ArrayList keeps duplicates and order, so the list reads native-ios, library,
					// native-android in that exact sequence. An order-sensitive equals on this
					// list depends on it.
					type1.add("native-ios");
				type1.add("library");
				type1.add("native-android");
				}
				// Closes the type list. The closing brace that follows ends entry1's fill block
				// with entry1 on top.
				objectStack.pop();
			}
			// Removes entry1, leaving only the list. The next block re-reads that list with peek
			// before creating entry2.
			objectStack.pop();
			// Index 1 has the same four-key layout as index 0, but its type list names only the
			// two native platforms, without library.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry2 = new LinkedHashMap<>(4);
			objectStack.push(entry2);
			componentList1.add(objectStack.peek());
			{
				entry2 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component2= new LinkedHashMap<>(2);
				objectStack.push(component2);
				entry2.put("component", objectStack.peek());
				{
					component2 = (Map<String,Object>) objectStack.peek();
					component2.put("name", "backpack");
					component2.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry2 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android2= new LinkedHashMap<>(1);
				objectStack.push(native_android2);
				entry2.put("native-android", objectStack.peek());
				{
					native_android2 = (Map<String,Object>) objectStack.peek();
					native_android2.put("class", "com.nd.android.backpacksystem.activity.BackpackComponent");
				}
				objectStack.pop();
				entry2 = (Map<String,Object>) objectStack.peek();
				// The ios map is created only after the android map has been popped. At most one
				// platform map is ever on the stack, so a single peek identifies it unambiguously.
				Map<String,Object> native_ios2= new LinkedHashMap<>(1);
				objectStack.push(native_ios2);
				entry2.put("native-ios", objectStack.peek());
				{
					native_ios2 = (Map<String,Object>) objectStack.peek();
					native_ios2.put("class", "BackpackComponent");
				}
				objectStack.pop();
				entry2 = (Map<String,Object>) objectStack.peek();
				// Capacity 2 fits the two strings added. A third add would grow the backing array.
				ArrayList<Object> type2= new ArrayList<>(2);
				objectStack.push(type2);
				entry2.put("type", objectStack.peek());
				{
					type2 = (ArrayList<Object>) objectStack.peek();
					type2.add("native-ios");
				type2.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 2 has a different shape: component, type and widget, with no class maps at
			// all.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			// Capacity 3 rounds up to a table of 4 with a resize threshold of 3, so the three keys
			// fit without a resize.
			Map<String,Object> entry_h51 = new LinkedHashMap<>(3);
			objectStack.push(entry_h51);
			componentList1.add(objectStack.peek());
			{
				entry_h51 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth1= new LinkedHashMap<>(2);
				objectStack.push(componenth1);
				entry_h51.put("component", objectStack.peek());
				{
					componenth1 = (Map<String,Object>) objectStack.peek();
					componenth1.put("name", "h5-social-biz");
					componenth1.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry_h51 = (Map<String,Object>) objectStack.peek();
				// In this entry type is put before widget. Iteration order is therefore component,
				// type, widget, unlike indexes 0 and 1, where type comes last.
				ArrayList<Object> typeh1= new ArrayList<>(1);
				objectStack.push(typeh1);
				entry_h51.put("type", objectStack.peek());
				{
					typeh1 = (ArrayList<Object>) objectStack.peek();
					typeh1.add("widget");
				}
				objectStack.pop();
				entry_h51 = (Map<String,Object>) objectStack.peek();
				// The widget map gets a single build_time key, and nothing else in this entry
				// refers to it.
				Map<String,Object> widgeth1= new LinkedHashMap<>(1);
				objectStack.push(widgeth1);
				entry_h51.put("widget", objectStack.peek());
				{
					widgeth1 = (Map<String,Object>) objectStack.peek();
					// The L suffix makes this a long literal, autoboxed to Long when stored. A
					// reader casting it to Integer would get ClassCastException, so numeric reads
					// should go through Long or Number.
					widgeth1.put("build_time", 1504084064608L);
				}
				objectStack.pop();
			}
			// The pop removes entry_h51. Variable names with h5 in them have their own counter and
			// do not mark list positions; this entry is at index 2.
			objectStack.pop();
			// Index 3 starts here. From now on the pattern repeats: push the entry, add it to the
			// list, fill each child between its own push and pop, then pop the entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry3 = new LinkedHashMap<>(4);
			objectStack.push(entry3);
			componentList1.add(objectStack.peek());
			{
				entry3 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component3= new LinkedHashMap<>(2);
				objectStack.push(component3);
				// The name and namespace are both Strings. Nothing here enforces uniqueness of
				// names across entries, so a duplicate would simply appear twice in the list.
				entry3.put("component", objectStack.peek());
				{
					component3 = (Map<String,Object>) objectStack.peek();
					component3.put("name", "crush");
					component3.put("namespace", "com.nd.social.component");
				}
				objectStack.pop();
				entry3 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android3= new LinkedHashMap<>(1);
				objectStack.push(native_android3);
				entry3.put("native-android", objectStack.peek());
				{
					native_android3 = (Map<String,Object>) objectStack.peek();
					native_android3.put("class", "com.nd.social.crush.CrushComponent");
				}
				objectStack.pop();
				entry3 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios3= new LinkedHashMap<>(1);
				objectStack.push(native_ios3);
				entry3.put("native-ios", objectStack.peek());
				{
					native_ios3 = (Map<String,Object>) objectStack.peek();
					native_ios3.put("class", "CrushComponent");
				}
				objectStack.pop();
				entry3 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type3= new ArrayList<>(2);
				objectStack.push(type3);
				// The type list orders native-ios before native-android, the reverse of the
				// entry's key order. The two orders are independent of each other.
				entry3.put("type", objectStack.peek());
				{
					type3 = (ArrayList<Object>) objectStack.peek();
					type3.add("native-ios");
				type3.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 4 has the same two-platform, four-key structure as index 3 and differs only in
			// string values.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry4 = new LinkedHashMap<>(4);
			objectStack.push(entry4);
			componentList1.add(objectStack.peek());
			{
				entry4 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component4= new LinkedHashMap<>(2);
				objectStack.push(component4);
				entry4.put("component", objectStack.peek());
				{
					component4 = (Map<String,Object>) objectStack.peek();
					component4.put("name", "ele-fine");
					component4.put("namespace", "com.nd.sdp.component.fine");
				}
				objectStack.pop();
				entry4 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android4= new LinkedHashMap<>(1);
				objectStack.push(native_android4);
				entry4.put("native-android", objectStack.peek());
				{
					native_android4 = (Map<String,Object>) objectStack.peek();
					// Android class values in this method are dotted, fully qualified names, while
					// the ios value below is a single identifier. Both are stored as ordinary
					// Strings.
					native_android4.put("class", "com.nd.sdp.android.module.fine.RecommendComponent");
				}
				objectStack.pop();
				entry4 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios4= new LinkedHashMap<>(1);
				objectStack.push(native_ios4);
				entry4.put("native-ios", objectStack.peek());
				{
					native_ios4 = (Map<String,Object>) objectStack.peek();
					native_ios4.put("class", "ElearnFineRecommond2Component");
				}
				objectStack.pop();
				entry4 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type4= new ArrayList<>(2);
				objectStack.push(type4);
				entry4.put("type", objectStack.peek());
				{
					type4 = (ArrayList<Object>) objectStack.peek();
					type4.add("native-ios");
				type4.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 5 follows the four-key layout. Its namespace string differs from its
			// neighbours', since namespaces are literals written per entry rather than shared
			// constants.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry5 = new LinkedHashMap<>(4);
			objectStack.push(entry5);
			componentList1.add(objectStack.peek());
			{
				entry5 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component5= new LinkedHashMap<>(2);
				objectStack.push(component5);
				entry5.put("component", objectStack.peek());
				{
					component5 = (Map<String,Object>) objectStack.peek();
					component5.put("name", "pblrankinglist");
					component5.put("namespace", "com.nd.pbl");
				}
				objectStack.pop();
				entry5 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android5= new LinkedHashMap<>(1);
				objectStack.push(native_android5);
				entry5.put("native-android", objectStack.peek());
				{
					native_android5 = (Map<String,Object>) objectStack.peek();
					native_android5.put("class", "com.nd.sdp.android.ranking.RankingComponent");
				}
				objectStack.pop();
				entry5 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios5= new LinkedHashMap<>(1);
				objectStack.push(native_ios5);
				entry5.put("native-ios", objectStack.peek());
				{
					native_ios5 = (Map<String,Object>) objectStack.peek();
					native_ios5.put("class", "PBL_RankingList");
				}
				// After this pop the depth is two (list and entry). That is the depth at which the
				// type list may be pushed next.
				objectStack.pop();
				entry5 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type5= new ArrayList<>(2);
				objectStack.push(type5);
				entry5.put("type", objectStack.peek());
				{
					type5 = (ArrayList<Object>) objectStack.peek();
					type5.add("native-ios");
				type5.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 6. The brace blocks declare no new variables, because each variable is
			// declared just before its block. The stack, not block scope, tracks which container
			// is current.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry6 = new LinkedHashMap<>(4);
			objectStack.push(entry6);
			componentList1.add(objectStack.peek());
			{
				entry6 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component6= new LinkedHashMap<>(2);
				objectStack.push(component6);
				entry6.put("component", objectStack.peek());
				{
					component6 = (Map<String,Object>) objectStack.peek();
					component6.put("name", "ele-qa");
					component6.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry6 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android6= new LinkedHashMap<>(1);
				objectStack.push(native_android6);
				entry6.put("native-android", objectStack.peek());
				{
					native_android6 = (Map<String,Object>) objectStack.peek();
					native_android6.put("class", "com.nd.hy.android.sdp.qa.SdkComponent");
				}
				objectStack.pop();
				entry6 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios6= new LinkedHashMap<>(1);
				objectStack.push(native_ios6);
				entry6.put("native-ios", objectStack.peek());
				{
					native_ios6 = (Map<String,Object>) objectStack.peek();
					native_ios6.put("class", "Elearn_QAComponment");
				}
				objectStack.pop();
				entry6 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type6= new ArrayList<>(2);
				objectStack.push(type6);
				// The type list is attached with put before its strings are added. The entry sees
				// both strings because it holds the same list object.
				entry6.put("type", objectStack.peek());
				{
					type6 = (ArrayList<Object>) objectStack.peek();
					type6.add("native-ios");
				type6.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 7 mixes shapes: both platform maps exist, but the android class value is an
			// empty string while the ios class is filled. Its type list includes library.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry7 = new LinkedHashMap<>(4);
			objectStack.push(entry7);
			componentList1.add(objectStack.peek());
			{
				entry7 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component7= new LinkedHashMap<>(2);
				objectStack.push(component7);
				entry7.put("component", objectStack.peek());
				{
					component7 = (Map<String,Object>) objectStack.peek();
					component7.put("name", "aggregationsearchcomponent");
					component7.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry7 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android7= new LinkedHashMap<>(1);
				objectStack.push(native_android7);
				entry7.put("native-android", objectStack.peek());
				{
					native_android7 = (Map<String,Object>) objectStack.peek();
					// The class key is still written here, so a get of class on this map returns
					// an empty String rather than null, and containsKey reports true.
					native_android7.put("class", "");
				}
				objectStack.pop();
				entry7 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios7= new LinkedHashMap<>(1);
				objectStack.push(native_ios7);
				entry7.put("native-ios", objectStack.peek());
				{
					native_ios7 = (Map<String,Object>) objectStack.peek();
					native_ios7.put("class", "AggregateSearchComponent");
				}
				objectStack.pop();
				entry7 = (Map<String,Object>) objectStack.peek();
				// Capacity 3 matches the three strings native-ios, library and native-android.
				ArrayList<Object> type7= new ArrayList<>(3);
				objectStack.push(type7);
				entry7.put("type", objectStack.peek());
				{
					type7 = (ArrayList<Object>) objectStack.peek();
					type7.add("native-ios");
				type7.add("library");
				type7.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 8 returns to the plain two-platform shape with a two-item type list.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry8 = new LinkedHashMap<>(4);
			objectStack.push(entry8);
			componentList1.add(objectStack.peek());
			{
				entry8 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component8= new LinkedHashMap<>(2);
				objectStack.push(component8);
				entry8.put("component", objectStack.peek());
				{
					component8 = (Map<String,Object>) objectStack.peek();
					component8.put("name", "video");
					component8.put("namespace", "com.nd.hy.android.video");
				}
				objectStack.pop();
				entry8 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android8= new LinkedHashMap<>(1);
				objectStack.push(native_android8);
				entry8.put("native-android", objectStack.peek());
				{
					native_android8 = (Map<String,Object>) objectStack.peek();
					// A worked read path for this value: cast list.get(8) to Map, get
					// native-android and cast to Map, then get class as a String. That takes three
					// casts in all.
					native_android8.put("class", "com.nd.hy.android.video.player.VideoPlayerComponent");
				}
				objectStack.pop();
				entry8 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios8= new LinkedHashMap<>(1);
				objectStack.push(native_ios8);
				entry8.put("native-ios", objectStack.peek());
				{
					native_ios8 = (Map<String,Object>) objectStack.peek();
					native_ios8.put("class", "ElearnVideoComponent");
				}
				objectStack.pop();
				entry8 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type8= new ArrayList<>(2);
				objectStack.push(type8);
				entry8.put("type", objectStack.peek());
				{
					type8 = (ArrayList<Object>) objectStack.peek();
					type8.add("native-ios");
				type8.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 9. Four child pushes and four pops happen inside this block (component, two
			// platform maps, type), and one more pop after it removes the entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry9 = new LinkedHashMap<>(4);
			objectStack.push(entry9);
			componentList1.add(objectStack.peek());
			{
				entry9 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component9= new LinkedHashMap<>(2);
				objectStack.push(component9);
				entry9.put("component", objectStack.peek());
				{
					component9 = (Map<String,Object>) objectStack.peek();
					component9.put("name", "pblcomponent");
					component9.put("namespace", "com.nd.pbl");
				}
				objectStack.pop();
				entry9 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android9= new LinkedHashMap<>(1);
				objectStack.push(native_android9);
				entry9.put("native-android", objectStack.peek());
				{
					native_android9 = (Map<String,Object>) objectStack.peek();
					native_android9.put("class", "com.nd.pbl.pblcomponent.base.LifeComponent");
				}
				objectStack.pop();
				entry9 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios9= new LinkedHashMap<>(1);
				objectStack.push(native_ios9);
				entry9.put("native-ios", objectStack.peek());
				{
					native_ios9 = (Map<String,Object>) objectStack.peek();
					native_ios9.put("class", "pbl_component");
				}
				objectStack.pop();
				entry9 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type9= new ArrayList<>(2);
				objectStack.push(type9);
				entry9.put("type", objectStack.peek());
				{
					type9 = (ArrayList<Object>) objectStack.peek();
					type9.add("native-ios");
				type9.add("native-android");
				}
				// This is the last inner pop of the block. The stack now holds the list and
				// entry9, and the pop after the brace brings it back to the list alone.
				objectStack.pop();
			}
			objectStack.pop();
			// Index 10 is another native entry for both platforms, with no library item.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry10 = new LinkedHashMap<>(4);
			objectStack.push(entry10);
			componentList1.add(objectStack.peek());
			{
				entry10 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component10= new LinkedHashMap<>(2);
				objectStack.push(component10);
				entry10.put("component", objectStack.peek());
				{
					component10 = (Map<String,Object>) objectStack.peek();
					component10.put("name", "birthdaywishes");
					component10.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry10 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android10= new LinkedHashMap<>(1);
				objectStack.push(native_android10);
				entry10.put("native-android", objectStack.peek());
				{
					native_android10 = (Map<String,Object>) objectStack.peek();
					// Like the other class values, this string is stored verbatim. Underscores or
					// casing inside it do not matter to this method.
					native_android10.put("class", "com.nd.module_birthdaywishes.component.BirthdayWishesComponent");
				}
				objectStack.pop();
				entry10 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios10= new LinkedHashMap<>(1);
				objectStack.push(native_ios10);
				entry10.put("native-ios", objectStack.peek());
				{
					native_ios10 = (Map<String,Object>) objectStack.peek();
					native_ios10.put("class", "BirthdayWishesComponent");
				}
				objectStack.pop();
				entry10 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type10= new ArrayList<>(2);
				objectStack.push(type10);
				entry10.put("type", objectStack.peek());
				{
					type10 = (ArrayList<Object>) objectStack.peek();
					type10.add("native-ios");
				type10.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 11. Component names may contain hyphens; they are map values, not keys, so no
			// character restrictions apply here.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry11 = new LinkedHashMap<>(4);
			objectStack.push(entry11);
			componentList1.add(objectStack.peek());
			{
				entry11 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component11= new LinkedHashMap<>(2);
				objectStack.push(component11);
				entry11.put("component", objectStack.peek());
				{
					component11 = (Map<String,Object>) objectStack.peek();
					component11.put("name", "cloud-atlas-component-bussiness");
					component11.put("namespace", "com.nd.sdp.component.cloudatlas");
				}
				objectStack.pop();
				entry11 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android11= new LinkedHashMap<>(1);
				objectStack.push(native_android11);
				entry11.put("native-android", objectStack.peek());
				{
					native_android11 = (Map<String,Object>) objectStack.peek();
					native_android11.put("class", "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
				}
				objectStack.pop();
				entry11 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios11= new LinkedHashMap<>(1);
				objectStack.push(native_ios11);
				entry11.put("native-ios", objectStack.peek());
				{
					native_ios11 = (Map<String,Object>) objectStack.peek();
					native_ios11.put("class", "CloudAltasComponent");
				}
				objectStack.pop();
				entry11 = (Map<String,Object>) objectStack.peek();
				// Type items are Strings held in an ArrayList<Object>, so a reader must cast each
				// element back to String.
				ArrayList<Object> type11= new ArrayList<>(2);
				objectStack.push(type11);
				entry11.put("type", objectStack.peek());
				{
					type11 = (ArrayList<Object>) objectStack.peek();
					type11.add("native-ios");
				type11.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 12 is the last entry before the second entry_h5 block.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry12 = new LinkedHashMap<>(4);
			objectStack.push(entry12);
			componentList1.add(objectStack.peek());
			{
				entry12 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component12= new LinkedHashMap<>(2);
				objectStack.push(component12);
				entry12.put("component", objectStack.peek());
				{
					component12 = (Map<String,Object>) objectStack.peek();
					component12.put("name", "im");
					component12.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry12 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android12= new LinkedHashMap<>(1);
				objectStack.push(native_android12);
				// Each platform map is a fresh object. Changing it later affects only this entry,
				// never another entry with a similar class value.
				entry12.put("native-android", objectStack.peek());
				{
					native_android12 = (Map<String,Object>) objectStack.peek();
					native_android12.put("class", "com.nd.module_im.appFactoryComponent.IMComponent");
				}
				objectStack.pop();
				entry12 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios12= new LinkedHashMap<>(1);
				objectStack.push(native_ios12);
				entry12.put("native-ios", objectStack.peek());
				{
					native_ios12 = (Map<String,Object>) objectStack.peek();
					native_ios12.put("class", "IMSComponent");
				}
				objectStack.pop();
				entry12 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type12= new ArrayList<>(2);
				objectStack.push(type12);
				entry12.put("type", objectStack.peek());
				{
					type12 = (ArrayList<Object>) objectStack.peek();
					type12.add("native-ios");
				type12.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 13 uses a three-key layout of component, native-ios and type, with no
			// native-android map.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			// Capacity 3 fits the three keys without a resize, as with index 2.
			Map<String,Object> entry_h52 = new LinkedHashMap<>(3);
			objectStack.push(entry_h52);
			componentList1.add(objectStack.peek());
			{
				entry_h52 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth2= new LinkedHashMap<>(2);
				objectStack.push(componenth2);
				entry_h52.put("component", objectStack.peek());
				{
					componenth2 = (Map<String,Object>) objectStack.peek();
					componenth2.put("name", "mui-hybridwebcontroller");
					componenth2.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry_h52 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_iosh2= new LinkedHashMap<>(1);
				objectStack.push(native_iosh2);
				entry_h52.put("native-ios", objectStack.peek());
				{
					native_iosh2 = (Map<String,Object>) objectStack.peek();
					// The ios class is an empty String. The type list pairs native-ios with
					// library and has no native-android item, matching the absent android map.
					native_iosh2.put("class", "");
				}
				objectStack.pop();
				entry_h52 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> typeh2= new ArrayList<>(2);
				objectStack.push(typeh2);
				entry_h52.put("type", objectStack.peek());
				{
					typeh2 = (ArrayList<Object>) objectStack.peek();
					typeh2.add("native-ios");
				typeh2.add("library");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 14 is back to four keys, with both native platforms present.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry13 = new LinkedHashMap<>(4);
			objectStack.push(entry13);
			componentList1.add(objectStack.peek());
			{
				entry13 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component13= new LinkedHashMap<>(2);
				objectStack.push(component13);
				entry13.put("component", objectStack.peek());
				{
					component13 = (Map<String,Object>) objectStack.peek();
					component13.put("name", "cscom");
					component13.put("namespace", "com.nd.sdp.library");
				}
				objectStack.pop();
				entry13 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android13= new LinkedHashMap<>(1);
				objectStack.push(native_android13);
				entry13.put("native-android", objectStack.peek());
				{
					native_android13 = (Map<String,Object>) objectStack.peek();
					native_android13.put("class", "com.nd.sdp.cs.CsComponent");
				}
				objectStack.pop();
				entry13 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios13= new LinkedHashMap<>(1);
				objectStack.push(native_ios13);
				entry13.put("native-ios", objectStack.peek());
				{
					native_ios13 = (Map<String,Object>) objectStack.peek();
					native_ios13.put("class", "CSComponent");
				}
				objectStack.pop();
				entry13 = (Map<String,Object>) objectStack.peek();
				// The order of these two strings is set only by the add calls. Swapping them
				// changes list equality but no map content.
				ArrayList<Object> type13= new ArrayList<>(2);
				objectStack.push(type13);
				entry13.put("type", objectStack.peek());
				{
					type13 = (ArrayList<Object>) objectStack.peek();
					type13.add("native-ios");
				type13.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 15 is another two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry14 = new LinkedHashMap<>(4);
			objectStack.push(entry14);
			componentList1.add(objectStack.peek());
			{
				entry14 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component14= new LinkedHashMap<>(2);
				objectStack.push(component14);
				entry14.put("component", objectStack.peek());
				{
					component14 = (Map<String,Object>) objectStack.peek();
					component14.put("name", "payment");
					component14.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry14 = (Map<String,Object>) objectStack.peek();
				// The android map is pushed, attached under native-android, given one class key,
				// then popped before the ios map is created.
				Map<String,Object> native_android14= new LinkedHashMap<>(1);
				objectStack.push(native_android14);
				entry14.put("native-android", objectStack.peek());
				{
					native_android14 = (Map<String,Object>) objectStack.peek();
					native_android14.put("class", "com.nd.sdp.android.ndpayment.NdPaymentComponent");
				}
				objectStack.pop();
				entry14 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios14= new LinkedHashMap<>(1);
				objectStack.push(native_ios14);
				entry14.put("native-ios", objectStack.peek());
				{
					native_ios14 = (Map<String,Object>) objectStack.peek();
					native_ios14.put("class", "NDPaymentComponent");
				}
				objectStack.pop();
				entry14 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type14= new ArrayList<>(2);
				objectStack.push(type14);
				entry14.put("type", objectStack.peek());
				{
					type14 = (ArrayList<Object>) objectStack.peek();
					type14.add("native-ios");
				type14.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 16 carries an online-h5 map instead of class maps, and its type list names
			// only online-h5.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry_h53 = new LinkedHashMap<>(3);
			objectStack.push(entry_h53);
			componentList1.add(objectStack.peek());
			{
				entry_h53 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth3= new LinkedHashMap<>(2);
				objectStack.push(componenth3);
				entry_h53.put("component", objectStack.peek());
				{
					componenth3 = (Map<String,Object>) objectStack.peek();
					componenth3.put("name", "group-space-biz");
					componenth3.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry_h53 = (Map<String,Object>) objectStack.peek();
				// Capacity 1 for the single host key, the only value this online-h5 map holds.
				Map<String,Object> online_h5h3= new LinkedHashMap<>(1);
				objectStack.push(online_h5h3);
				entry_h53.put("online-h5", objectStack.peek());
				{
					online_h5h3 = (Map<String,Object>) objectStack.peek();
					// The host text keeps its ${...} form literally. This method performs no
					// substitution, so any replacement has to happen wherever the list is read.
					online_h5h3.put("host", "${groupSpaceHost}");
				}
				objectStack.pop();
				entry_h53 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> typeh3= new ArrayList<>(1);
				objectStack.push(typeh3);
				entry_h53.put("type", objectStack.peek());
				{
					typeh3 = (ArrayList<Object>) objectStack.peek();
					typeh3.add("online-h5");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 17 is a four-key native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry15 = new LinkedHashMap<>(4);
			objectStack.push(entry15);
			componentList1.add(objectStack.peek());
			{
				entry15 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component15= new LinkedHashMap<>(2);
				objectStack.push(component15);
				entry15.put("component", objectStack.peek());
				{
					component15 = (Map<String,Object>) objectStack.peek();
					component15.put("name", "socialshop");
					component15.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry15 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android15= new LinkedHashMap<>(1);
				objectStack.push(native_android15);
				entry15.put("native-android", objectStack.peek());
				{
					native_android15 = (Map<String,Object>) objectStack.peek();
					native_android15.put("class", "com.nd.android.store.StoreComponent");
				}
				objectStack.pop();
				entry15 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios15= new LinkedHashMap<>(1);
				objectStack.push(native_ios15);
				entry15.put("native-ios", objectStack.peek());
				{
					native_ios15 = (Map<String,Object>) objectStack.peek();
					native_ios15.put("class", "SocialShopComponent");
				}
				objectStack.pop();
				entry15 = (Map<String,Object>) objectStack.peek();
				// The list gets two type items, hence capacity 2, and library is not among them.
				ArrayList<Object> type15= new ArrayList<>(2);
				objectStack.push(type15);
				entry15.put("type", objectStack.peek());
				{
					type15 = (ArrayList<Object>) objectStack.peek();
					type15.add("native-ios");
				type15.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 18. Reading this entry's ios class means casting list.get(18) to Map, taking
			// native-ios as a Map, and then taking class as a String.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry16 = new LinkedHashMap<>(4);
			objectStack.push(entry16);
			componentList1.add(objectStack.peek());
			{
				entry16 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component16= new LinkedHashMap<>(2);
				objectStack.push(component16);
				entry16.put("component", objectStack.peek());
				{
					component16 = (Map<String,Object>) objectStack.peek();
					component16.put("name", "wallet");
					component16.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry16 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android16= new LinkedHashMap<>(1);
				objectStack.push(native_android16);
				entry16.put("native-android", objectStack.peek());
				{
					native_android16 = (Map<String,Object>) objectStack.peek();
					native_android16.put("class", "com.nd.sdp.star.wallet.base.WalletComponent");
				}
				objectStack.pop();
				entry16 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios16= new LinkedHashMap<>(1);
				objectStack.push(native_ios16);
				entry16.put("native-ios", objectStack.peek());
				{
					native_ios16 = (Map<String,Object>) objectStack.peek();
					native_ios16.put("class", "WalletComponent");
				}
				objectStack.pop();
				entry16 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type16= new ArrayList<>(2);
				objectStack.push(type16);
				// Because the entry is a LinkedHashMap, type is the fourth and last key seen when
				// iterating this entry.
				entry16.put("type", objectStack.peek());
				{
					type16 = (ArrayList<Object>) objectStack.peek();
					type16.add("native-ios");
				type16.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 19 repeats the shape of index 13: component, an ios map with an empty class,
			// and a type list of native-ios and library.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry_h54 = new LinkedHashMap<>(3);
			objectStack.push(entry_h54);
			componentList1.add(objectStack.peek());
			{
				entry_h54 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth4= new LinkedHashMap<>(2);
				objectStack.push(componenth4);
				entry_h54.put("component", objectStack.peek());
				{
					componenth4 = (Map<String,Object>) objectStack.peek();
					componenth4.put("name", "ui-qrcode");
					componenth4.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry_h54 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_iosh4= new LinkedHashMap<>(1);
				objectStack.push(native_iosh4);
				entry_h54.put("native-ios", objectStack.peek());
				{
					native_iosh4 = (Map<String,Object>) objectStack.peek();
					native_iosh4.put("class", "");
				}
				objectStack.pop();
				entry_h54 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> typeh4= new ArrayList<>(2);
				objectStack.push(typeh4);
				// Capacity 2 for two items. The library item has no map of its own in this entry.
				entry_h54.put("type", objectStack.peek());
				{
					typeh4 = (ArrayList<Object>) objectStack.peek();
					typeh4.add("native-ios");
				typeh4.add("library");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 20 has the standard four keys and both native platforms, with no library item.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry17 = new LinkedHashMap<>(4);
			objectStack.push(entry17);
			componentList1.add(objectStack.peek());
			{
				entry17 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component17= new LinkedHashMap<>(2);
				objectStack.push(component17);
				entry17.put("component", objectStack.peek());
				{
					component17 = (Map<String,Object>) objectStack.peek();
					component17.put("name", "appsetting");
					component17.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry17 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android17= new LinkedHashMap<>(1);
				objectStack.push(native_android17);
				entry17.put("native-android", objectStack.peek());
				{
					native_android17 = (Map<String,Object>) objectStack.peek();
					native_android17.put("class", "com.nd.setting.guide.SettingComponent");
				}
				objectStack.pop();
				entry17 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios17= new LinkedHashMap<>(1);
				// The ios platform map goes in third, after native-android, so the iteration order
				// matches indexes 17 and 18.
				objectStack.push(native_ios17);
				entry17.put("native-ios", objectStack.peek());
				{
					native_ios17 = (Map<String,Object>) objectStack.peek();
					native_ios17.put("class", "AppSettingComponent");
				}
				objectStack.pop();
				entry17 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type17= new ArrayList<>(2);
				objectStack.push(type17);
				entry17.put("type", objectStack.peek());
				{
					type17 = (ArrayList<Object>) objectStack.peek();
					type17.add("native-ios");
				type17.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 21 is a native entry for both platforms with a two-item type list.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry18 = new LinkedHashMap<>(4);
			objectStack.push(entry18);
			componentList1.add(objectStack.peek());
			{
				entry18 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component18= new LinkedHashMap<>(2);
				objectStack.push(component18);
				entry18.put("component", objectStack.peek());
				{
					component18 = (Map<String,Object>) objectStack.peek();
					component18.put("name", "elearning-coin-certificate");
					component18.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry18 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android18= new LinkedHashMap<>(1);
				objectStack.push(native_android18);
				entry18.put("native-android", objectStack.peek());
				{
					native_android18 = (Map<String,Object>) objectStack.peek();
					// The android class value here has more package segments than most others
					// nearby. Length has no effect, since the value is an opaque String.
					native_android18.put("class", "com.nd.ele.android.coin.certificate.main.CoinCertificateComponent");
				}
				objectStack.pop();
				entry18 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios18= new LinkedHashMap<>(1);
				objectStack.push(native_ios18);
				entry18.put("native-ios", objectStack.peek());
				{
					native_ios18 = (Map<String,Object>) objectStack.peek();
					native_ios18.put("class", "elearn_couponComponent");
				}
				objectStack.pop();
				entry18 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type18= new ArrayList<>(2);
				objectStack.push(type18);
				entry18.put("type", objectStack.peek());
				{
					type18 = (ArrayList<Object>) objectStack.peek();
					type18.add("native-ios");
				type18.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 22 has both platform maps with empty class strings, while its type list still
			// names both platforms plus library.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry19 = new LinkedHashMap<>(4);
			objectStack.push(entry19);
			componentList1.add(objectStack.peek());
			{
				entry19 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component19= new LinkedHashMap<>(2);
				objectStack.push(component19);
				entry19.put("component", objectStack.peek());
				{
					component19 = (Map<String,Object>) objectStack.peek();
					component19.put("name", "flashchat");
					component19.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry19 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android19= new LinkedHashMap<>(1);
				objectStack.push(native_android19);
				entry19.put("native-android", objectStack.peek());
				{
					native_android19 = (Map<String,Object>) objectStack.peek();
					// This class value is empty, as is the ios one below. Both keys are still
					// present in their maps.
					native_android19.put("class", "");
				}
				objectStack.pop();
				entry19 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios19= new LinkedHashMap<>(1);
				objectStack.push(native_ios19);
				entry19.put("native-ios", objectStack.peek());
				{
					native_ios19 = (Map<String,Object>) objectStack.peek();
					native_ios19.put("class", "");
				}
				objectStack.pop();
				entry19 = (Map<String,Object>) objectStack.peek();
				// Capacity 3 for the three items, with library in the middle position.
				ArrayList<Object> type19= new ArrayList<>(3);
				objectStack.push(type19);
				entry19.put("type", objectStack.peek());
				{
					type19 = (ArrayList<Object>) objectStack.peek();
					type19.add("native-ios");
				type19.add("library");
				type19.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 23 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry20 = new LinkedHashMap<>(4);
			objectStack.push(entry20);
			componentList1.add(objectStack.peek());
			{
				entry20 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component20= new LinkedHashMap<>(2);
				objectStack.push(component20);
				entry20.put("component", objectStack.peek());
				{
					component20 = (Map<String,Object>) objectStack.peek();
					component20.put("name", "news");
					component20.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry20 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android20= new LinkedHashMap<>(1);
				objectStack.push(native_android20);
				entry20.put("native-android", objectStack.peek());
				{
					native_android20 = (Map<String,Object>) objectStack.peek();
					native_android20.put("class", "com.nd.social.component.news.NewsComponent");
				}
				objectStack.pop();
				entry20 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios20= new LinkedHashMap<>(1);
				objectStack.push(native_ios20);
				entry20.put("native-ios", objectStack.peek());
				{
					native_ios20 = (Map<String,Object>) objectStack.peek();
					native_ios20.put("class", "NewsComponent");
				}
				objectStack.pop();
				entry20 = (Map<String,Object>) objectStack.peek();
				// This type list is built like those of indexes 21 and 23, but it is a separate
				// ArrayList, so no entries share list objects.
				ArrayList<Object> type20= new ArrayList<>(2);
				objectStack.push(type20);
				entry20.put("type", objectStack.peek());
				{
					type20 = (ArrayList<Object>) objectStack.peek();
					type20.add("native-ios");
				type20.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 24 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry21 = new LinkedHashMap<>(4);
			objectStack.push(entry21);
			componentList1.add(objectStack.peek());
			{
				entry21 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component21= new LinkedHashMap<>(2);
				objectStack.push(component21);
				entry21.put("component", objectStack.peek());
				{
					component21 = (Map<String,Object>) objectStack.peek();
					component21.put("name", "elearning-course");
					component21.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry21 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android21= new LinkedHashMap<>(1);
				objectStack.push(native_android21);
				entry21.put("native-android", objectStack.peek());
				{
					native_android21 = (Map<String,Object>) objectStack.peek();
					// Stored under class in the android map. Nothing else in the entry refers to
					// this value, so renaming it touches only this line.
					native_android21.put("class", "com.nd.hy.android.course.CourseComponent");
				}
				objectStack.pop();
				entry21 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios21= new LinkedHashMap<>(1);
				objectStack.push(native_ios21);
				entry21.put("native-ios", objectStack.peek());
				{
					native_ios21 = (Map<String,Object>) objectStack.peek();
					native_ios21.put("class", "ElearnCourse2Component");
				}
				objectStack.pop();
				entry21 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type21= new ArrayList<>(2);
				objectStack.push(type21);
				entry21.put("type", objectStack.peek());
				{
					type21 = (ArrayList<Object>) objectStack.peek();
					type21.add("native-ios");
				type21.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 25 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry22 = new LinkedHashMap<>(4);
			objectStack.push(entry22);
			componentList1.add(objectStack.peek());
			{
				entry22 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component22= new LinkedHashMap<>(2);
				objectStack.push(component22);
				entry22.put("component", objectStack.peek());
				{
					component22 = (Map<String,Object>) objectStack.peek();
					component22.put("name", "forum");
					component22.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry22 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android22= new LinkedHashMap<>(1);
				objectStack.push(native_android22);
				entry22.put("native-android", objectStack.peek());
				{
					native_android22 = (Map<String,Object>) objectStack.peek();
					native_android22.put("class", "com.nd.forum.ForumComponent");
				}
				objectStack.pop();
				entry22 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios22= new LinkedHashMap<>(1);
				objectStack.push(native_ios22);
				// Attached under native-ios before the class key is added, so the put on the next
				// lines fills a map the entry already holds.
				entry22.put("native-ios", objectStack.peek());
				{
					native_ios22 = (Map<String,Object>) objectStack.peek();
					native_ios22.put("class", "ForumComponent");
				}
				objectStack.pop();
				entry22 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type22= new ArrayList<>(2);
				objectStack.push(type22);
				entry22.put("type", objectStack.peek());
				{
					type22 = (ArrayList<Object>) objectStack.peek();
					type22.add("native-ios");
				type22.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 26 has the three-key ios-plus-library layout of indexes 13 and 19.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry_h55 = new LinkedHashMap<>(3);
			objectStack.push(entry_h55);
			componentList1.add(objectStack.peek());
			{
				entry_h55 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth5= new LinkedHashMap<>(2);
				objectStack.push(componenth5);
				entry_h55.put("component", objectStack.peek());
				{
					componenth5 = (Map<String,Object>) objectStack.peek();
					componenth5.put("name", "inputpanel");
					componenth5.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry_h55 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_iosh5= new LinkedHashMap<>(1);
				objectStack.push(native_iosh5);
				entry_h55.put("native-ios", objectStack.peek());
				{
					native_iosh5 = (Map<String,Object>) objectStack.peek();
					// The empty class string is set on the only platform map this entry has.
					native_iosh5.put("class", "");
				}
				objectStack.pop();
				entry_h55 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> typeh5= new ArrayList<>(2);
				objectStack.push(typeh5);
				entry_h55.put("type", objectStack.peek());
				{
					typeh5 = (ArrayList<Object>) objectStack.peek();
					typeh5.add("native-ios");
				typeh5.add("library");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 27 brings in react platform maps. react-android and react-ios each carry
			// build_time and npm in place of a class key.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry23 = new LinkedHashMap<>(4);
			objectStack.push(entry23);
			componentList1.add(objectStack.peek());
			{
				entry23 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component23= new LinkedHashMap<>(2);
				objectStack.push(component23);
				entry23.put("component", objectStack.peek());
				{
					component23 = (Map<String,Object>) objectStack.peek();
					component23.put("name", "ele-channel");
					component23.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry23 = (Map<String,Object>) objectStack.peek();
				// Capacity 2 matches the two keys build_time and npm put into this map.
				Map<String,Object> react_android23= new LinkedHashMap<>(2);
				objectStack.push(react_android23);
				entry23.put("react-android", objectStack.peek());
				{
					react_android23 = (Map<String,Object>) objectStack.peek();
					// build_time becomes a boxed Long here too, the same long literal used by the
					// widget map at index 2.
					react_android23.put("build_time", 1504084064608L);
					// The \" escapes put literal double-quote characters into the stored value, so
					// the String itself begins with a quote character.
					react_android23.put("npm", "\"@sdp.nd/el-channel-rn\":\"0.8.5\"");
				}
				objectStack.pop();
				entry23 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> react_ios23= new LinkedHashMap<>(2);
				objectStack.push(react_ios23);
				entry23.put("react-ios", objectStack.peek());
				{
					react_ios23 = (Map<String,Object>) objectStack.peek();
					// The ios map receives values equal to the android ones, but the two maps are
					// separate objects, so editing one leaves the other unchanged.
					react_ios23.put("build_time", 1504084064608L);
					react_ios23.put("npm", "\"@sdp.nd/el-channel-rn\":\"0.8.5\"");
				}
				objectStack.pop();
				entry23 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type23= new ArrayList<>(2);
				objectStack.push(type23);
				entry23.put("type", objectStack.peek());
				{
					type23 = (ArrayList<Object>) objectStack.peek();
					// Type order is react-ios then react-android, the reverse of the key insertion
					// order used above.
					type23.add("react-ios");
				type23.add("react-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 28 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry24 = new LinkedHashMap<>(4);
			objectStack.push(entry24);
			componentList1.add(objectStack.peek());
			{
				entry24 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component24= new LinkedHashMap<>(2);
				objectStack.push(component24);
				entry24.put("component", objectStack.peek());
				{
					component24 = (Map<String,Object>) objectStack.peek();
					component24.put("name", "auction");
					component24.put("namespace", "com.nd.social.component");
				}
				objectStack.pop();
				entry24 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android24= new LinkedHashMap<>(1);
				objectStack.push(native_android24);
				entry24.put("native-android", objectStack.peek());
				{
					native_android24 = (Map<String,Object>) objectStack.peek();
					native_android24.put("class", "com.nd.social.auction.AuctionComponent");
				}
				objectStack.pop();
				entry24 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios24= new LinkedHashMap<>(1);
				objectStack.push(native_ios24);
				entry24.put("native-ios", objectStack.peek());
				{
					native_ios24 = (Map<String,Object>) objectStack.peek();
					native_ios24.put("class", "AuctionComponent");
				}
				objectStack.pop();
				entry24 = (Map<String,Object>) objectStack.peek();
				// The type list is the last key of this entry, put after both platform maps.
				ArrayList<Object> type24= new ArrayList<>(2);
				objectStack.push(type24);
				entry24.put("type", objectStack.peek());
				{
					type24 = (ArrayList<Object>) objectStack.peek();
					type24.add("native-ios");
				type24.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 29 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry25 = new LinkedHashMap<>(4);
			objectStack.push(entry25);
			componentList1.add(objectStack.peek());
			{
				entry25 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component25= new LinkedHashMap<>(2);
				objectStack.push(component25);
				entry25.put("component", objectStack.peek());
				{
					component25 = (Map<String,Object>) objectStack.peek();
					component25.put("name", "elearn-enroll");
					component25.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry25 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android25= new LinkedHashMap<>(1);
				objectStack.push(native_android25);
				entry25.put("native-android", objectStack.peek());
				{
					native_android25 = (Map<String,Object>) objectStack.peek();
					// An android class string like the others. Its ios counterpart below is a
					// different identifier, because each platform value is set independently.
					native_android25.put("class", "com.nd.hy.android.enroll.EnrollComponent");
				}
				objectStack.pop();
				entry25 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios25= new LinkedHashMap<>(1);
				objectStack.push(native_ios25);
				entry25.put("native-ios", objectStack.peek());
				{
					native_ios25 = (Map<String,Object>) objectStack.peek();
					native_ios25.put("class", "ElearnEnroll2Component");
				}
				objectStack.pop();
				entry25 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type25= new ArrayList<>(2);
				objectStack.push(type25);
				entry25.put("type", objectStack.peek());
				{
					type25 = (ArrayList<Object>) objectStack.peek();
					type25.add("native-ios");
				type25.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 30 has only three keys: component, native-ios and type.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			// Capacity 3 for three keys. No native-android key is written, so a get on it returns
			// null for this entry only.
			Map<String,Object> entry26 = new LinkedHashMap<>(3);
			objectStack.push(entry26);
			componentList1.add(objectStack.peek());
			{
				entry26 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component26= new LinkedHashMap<>(2);
				objectStack.push(component26);
				entry26.put("component", objectStack.peek());
				{
					component26 = (Map<String,Object>) objectStack.peek();
					component26.put("name", "lbs-share-location");
					component26.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry26 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios26= new LinkedHashMap<>(1);
				objectStack.push(native_ios26);
				entry26.put("native-ios", objectStack.peek());
				{
					native_ios26 = (Map<String,Object>) objectStack.peek();
					native_ios26.put("class", "LBSShareLocationComponent");
				}
				objectStack.pop();
				entry26 = (Map<String,Object>) objectStack.peek();
				// A single-item type list naming native-ios, which matches the one platform map
				// present.
				ArrayList<Object> type26= new ArrayList<>(1);
				objectStack.push(type26);
				entry26.put("type", objectStack.peek());
				{
					type26 = (ArrayList<Object>) objectStack.peek();
					type26.add("native-ios");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 31. Despite its entry_h5 variable name, it uses the four-key native layout:
			// both platform maps hold empty class strings, and the type list includes library.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			// Capacity 4 for component, native-android, native-ios and type, the same as the
			// numbered native entries.
			Map<String,Object> entry_h56 = new LinkedHashMap<>(4);
			objectStack.push(entry_h56);
			componentList1.add(objectStack.peek());
			{
				entry_h56 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth6= new LinkedHashMap<>(2);
				objectStack.push(componenth6);
				entry_h56.put("component", objectStack.peek());
				{
					componenth6 = (Map<String,Object>) objectStack.peek();
					componenth6.put("name", "muitiplephoto");
					componenth6.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry_h56 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_androidh6= new LinkedHashMap<>(1);
				objectStack.push(native_androidh6);
				entry_h56.put("native-android", objectStack.peek());
				{
					native_androidh6 = (Map<String,Object>) objectStack.peek();
					native_androidh6.put("class", "");
				}
				objectStack.pop();
				entry_h56 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_iosh6= new LinkedHashMap<>(1);
				objectStack.push(native_iosh6);
				entry_h56.put("native-ios", objectStack.peek());
				{
					native_iosh6 = (Map<String,Object>) objectStack.peek();
					native_iosh6.put("class", "");
				}
				objectStack.pop();
				entry_h56 = (Map<String,Object>) objectStack.peek();
				// Three items in the order native-ios, library, native-android, the same sequence
				// as index 22.
				ArrayList<Object> typeh6= new ArrayList<>(3);
				objectStack.push(typeh6);
				entry_h56.put("type", objectStack.peek());
				{
					typeh6 = (ArrayList<Object>) objectStack.peek();
					typeh6.add("native-ios");
				typeh6.add("library");
				typeh6.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 32 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry27 = new LinkedHashMap<>(4);
			objectStack.push(entry27);
			componentList1.add(objectStack.peek());
			{
				entry27 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component27= new LinkedHashMap<>(2);
				objectStack.push(component27);
				entry27.put("component", objectStack.peek());
				{
					component27 = (Map<String,Object>) objectStack.peek();
					component27.put("name", "timermessageplugin");
					component27.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry27 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android27= new LinkedHashMap<>(1);
				objectStack.push(native_android27);
				entry27.put("native-android", objectStack.peek());
				{
					native_android27 = (Map<String,Object>) objectStack.peek();
					native_android27.put("class", "com.nd.im.module_tm.appFactory.TMsgComponent");
				}
				objectStack.pop();
				entry27 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios27= new LinkedHashMap<>(1);
				objectStack.push(native_ios27);
				entry27.put("native-ios", objectStack.peek());
				{
					native_ios27 = (Map<String,Object>) objectStack.peek();
					native_ios27.put("class", "TimerMessageComponent");
				}
				objectStack.pop();
				entry27 = (Map<String,Object>) objectStack.peek();
				// Capacity 2; the type list ends with native-android, like the other two-platform
				// entries.
				ArrayList<Object> type27= new ArrayList<>(2);
				objectStack.push(type27);
				entry27.put("type", objectStack.peek());
				{
					type27 = (ArrayList<Object>) objectStack.peek();
					type27.add("native-ios");
				type27.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 33 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry28 = new LinkedHashMap<>(4);
			objectStack.push(entry28);
			componentList1.add(objectStack.peek());
			{
				entry28 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component28= new LinkedHashMap<>(2);
				objectStack.push(component28);
				entry28.put("component", objectStack.peek());
				{
					component28 = (Map<String,Object>) objectStack.peek();
					component28.put("name", "videolive");
					component28.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry28 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android28= new LinkedHashMap<>(1);
				objectStack.push(native_android28);
				entry28.put("native-android", objectStack.peek());
				{
					native_android28 = (Map<String,Object>) objectStack.peek();
					// Stored verbatim. This method does not check that the named class exists on
					// either platform.
					native_android28.put("class", "com.nd.sdp.live.SmartLiveComponent");
				}
				objectStack.pop();
				entry28 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios28= new LinkedHashMap<>(1);
				objectStack.push(native_ios28);
				entry28.put("native-ios", objectStack.peek());
				{
					native_ios28 = (Map<String,Object>) objectStack.peek();
					native_ios28.put("class", "VideoLiveComponent");
				}
				objectStack.pop();
				entry28 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type28= new ArrayList<>(2);
				objectStack.push(type28);
				entry28.put("type", objectStack.peek());
				{
					type28 = (ArrayList<Object>) objectStack.peek();
					type28.add("native-ios");
				type28.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 34 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry29 = new LinkedHashMap<>(4);
			objectStack.push(entry29);
			componentList1.add(objectStack.peek());
			{
				entry29 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component29= new LinkedHashMap<>(2);
				objectStack.push(component29);
				entry29.put("component", objectStack.peek());
				{
					component29 = (Map<String,Object>) objectStack.peek();
					component29.put("name", "relationship");
					component29.put("namespace", "com.nd.social.component");
				}
				objectStack.pop();
				entry29 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android29= new LinkedHashMap<>(1);
				objectStack.push(native_android29);
				entry29.put("native-android", objectStack.peek());
				{
					native_android29 = (Map<String,Object>) objectStack.peek();
					native_android29.put("class", "com.nd.sdp.relation.RelationComponent");
				}
				objectStack.pop();
				entry29 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios29= new LinkedHashMap<>(1);
				objectStack.push(native_ios29);
				entry29.put("native-ios", objectStack.peek());
				{
					native_ios29 = (Map<String,Object>) objectStack.peek();
					native_ios29.put("class", "RelationshipComponent");
				}
				objectStack.pop();
				entry29 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type29= new ArrayList<>(2);
				objectStack.push(type29);
				// The put links the empty type list to the entry first; the two adds that follow
				// fill it through the shared reference.
				entry29.put("type", objectStack.peek());
				{
					type29 = (ArrayList<Object>) objectStack.peek();
					type29.add("native-ios");
				type29.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 35 is a two-platform native entry whose namespace has only two segments.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry30 = new LinkedHashMap<>(4);
			objectStack.push(entry30);
			componentList1.add(objectStack.peek());
			{
				entry30 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component30= new LinkedHashMap<>(2);
				objectStack.push(component30);
				entry30.put("component", objectStack.peek());
				{
					component30 = (Map<String,Object>) objectStack.peek();
					component30.put("name", "elearning");
					component30.put("namespace", "com.nd.hy");
				}
				objectStack.pop();
				entry30 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android30= new LinkedHashMap<>(1);
				objectStack.push(native_android30);
				entry30.put("native-android", objectStack.peek());
				{
					native_android30 = (Map<String,Object>) objectStack.peek();
					native_android30.put("class", "com.nd.sdp.android.module.mutual.MutualComponent");
				}
				objectStack.pop();
				entry30 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios30= new LinkedHashMap<>(1);
				objectStack.push(native_ios30);
				entry30.put("native-ios", objectStack.peek());
				{
					native_ios30 = (Map<String,Object>) objectStack.peek();
					// The ios class value is an arbitrary identifier unrelated in form to the
					// android one; the two are matched only by sitting in the same entry.
					native_ios30.put("class", "ELMUCComplexTab");
				}
				objectStack.pop();
				entry30 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type30= new ArrayList<>(2);
				objectStack.push(type30);
				entry30.put("type", objectStack.peek());
				{
					type30 = (ArrayList<Object>) objectStack.peek();
					type30.add("native-ios");
				type30.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 36 repeats the react layout of index 27 with its own npm string.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry31 = new LinkedHashMap<>(4);
			objectStack.push(entry31);
			componentList1.add(objectStack.peek());
			{
				entry31 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component31= new LinkedHashMap<>(2);
				objectStack.push(component31);
				entry31.put("component", objectStack.peek());
				{
					component31 = (Map<String,Object>) objectStack.peek();
					component31.put("name", "ele-rank");
					component31.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry31 = (Map<String,Object>) objectStack.peek();
				// A two-key react-android map, built exactly like the one at index 27.
				Map<String,Object> react_android31= new LinkedHashMap<>(2);
				objectStack.push(react_android31);
				entry31.put("react-android", objectStack.peek());
				{
					react_android31 = (Map<String,Object>) objectStack.peek();
					react_android31.put("build_time", 1504084064608L);
					react_android31.put("npm", "\"@sdp.nd/el-rank-rn\":\"0.1.2\"");
				}
				objectStack.pop();
				entry31 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> react_ios31= new LinkedHashMap<>(2);
				objectStack.push(react_ios31);
				entry31.put("react-ios", objectStack.peek());
				{
					react_ios31 = (Map<String,Object>) objectStack.peek();
					react_ios31.put("build_time", 1504084064608L);
					react_ios31.put("npm", "\"@sdp.nd/el-rank-rn\":\"0.1.2\"");
				}
				objectStack.pop();
				entry31 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type31= new ArrayList<>(2);
				objectStack.push(type31);
				entry31.put("type", objectStack.peek());
				{
					type31 = (ArrayList<Object>) objectStack.peek();
					type31.add("react-ios");
				type31.add("react-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 37 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry32 = new LinkedHashMap<>(4);
			objectStack.push(entry32);
			componentList1.add(objectStack.peek());
			{
				entry32 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component32= new LinkedHashMap<>(2);
				objectStack.push(component32);
				entry32.put("component", objectStack.peek());
				{
					component32 = (Map<String,Object>) objectStack.peek();
					component32.put("name", "elearning-configs");
					component32.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry32 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android32= new LinkedHashMap<>(1);
				objectStack.push(native_android32);
				entry32.put("native-android", objectStack.peek());
				{
					native_android32 = (Map<String,Object>) objectStack.peek();
					native_android32.put("class", "com.nd.hy.android.configs.ConfigsComponent");
				}
				objectStack.pop();
				entry32 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios32= new LinkedHashMap<>(1);
				objectStack.push(native_ios32);
				entry32.put("native-ios", objectStack.peek());
				{
					native_ios32 = (Map<String,Object>) objectStack.peek();
					// The ios class string is placed into the single-key native-ios map.
					native_ios32.put("class", "ElearningConfigManager");
				}
				objectStack.pop();
				entry32 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type32= new ArrayList<>(2);
				objectStack.push(type32);
				entry32.put("type", objectStack.peek());
				{
					type32 = (ArrayList<Object>) objectStack.peek();
					type32.add("native-ios");
				type32.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 38 has both class strings empty, with a type list of three items that includes
			// library.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry33 = new LinkedHashMap<>(4);
			objectStack.push(entry33);
			componentList1.add(objectStack.peek());
			{
				entry33 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component33= new LinkedHashMap<>(2);
				objectStack.push(component33);
				entry33.put("component", objectStack.peek());
				{
					component33 = (Map<String,Object>) objectStack.peek();
					component33.put("name", "audiorecordingview");
					component33.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry33 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android33= new LinkedHashMap<>(1);
				objectStack.push(native_android33);
				entry33.put("native-android", objectStack.peek());
				{
					native_android33 = (Map<String,Object>) objectStack.peek();
					native_android33.put("class", "");
				}
				objectStack.pop();
				entry33 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios33= new LinkedHashMap<>(1);
				objectStack.push(native_ios33);
				entry33.put("native-ios", objectStack.peek());
				{
					native_ios33 = (Map<String,Object>) objectStack.peek();
					native_ios33.put("class", "");
				}
				objectStack.pop();
				entry33 = (Map<String,Object>) objectStack.peek();
				// Capacity 3: native-ios, library and native-android.
				ArrayList<Object> type33= new ArrayList<>(3);
				objectStack.push(type33);
				entry33.put("type", objectStack.peek());
				{
					type33 = (ArrayList<Object>) objectStack.peek();
					type33.add("native-ios");
				type33.add("library");
				type33.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 39 has the same shape as index 38: empty class strings on both platforms, with
			// library in the type list.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry34 = new LinkedHashMap<>(4);
			objectStack.push(entry34);
			componentList1.add(objectStack.peek());
			{
				entry34 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component34= new LinkedHashMap<>(2);
				objectStack.push(component34);
				entry34.put("component", objectStack.peek());
				{
					component34 = (Map<String,Object>) objectStack.peek();
					component34.put("name", "imagepicker");
					component34.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry34 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android34= new LinkedHashMap<>(1);
				objectStack.push(native_android34);
				entry34.put("native-android", objectStack.peek());
				{
					native_android34 = (Map<String,Object>) objectStack.peek();
					native_android34.put("class", "");
				}
				objectStack.pop();
				entry34 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios34= new LinkedHashMap<>(1);
				objectStack.push(native_ios34);
				entry34.put("native-ios", objectStack.peek());
				{
					native_ios34 = (Map<String,Object>) objectStack.peek();
					native_ios34.put("class", "");
				}
				objectStack.pop();
				entry34 = (Map<String,Object>) objectStack.peek();
				// Built like the list at index 38, but as its own object.
				ArrayList<Object> type34= new ArrayList<>(3);
				objectStack.push(type34);
				entry34.put("type", objectStack.peek());
				{
					type34 = (ArrayList<Object>) objectStack.peek();
					type34.add("native-ios");
				type34.add("library");
				type34.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 40 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry35 = new LinkedHashMap<>(4);
			objectStack.push(entry35);
			componentList1.add(objectStack.peek());
			{
				entry35 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component35= new LinkedHashMap<>(2);
				objectStack.push(component35);
				entry35.put("component", objectStack.peek());
				{
					component35 = (Map<String,Object>) objectStack.peek();
					component35.put("name", "weibo");
					component35.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry35 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android35= new LinkedHashMap<>(1);
				objectStack.push(native_android35);
				entry35.put("native-android", objectStack.peek());
				{
					native_android35 = (Map<String,Object>) objectStack.peek();
					native_android35.put("class", "com.nd.weibo.WeiboComponent");
				}
				objectStack.pop();
				entry35 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios35= new LinkedHashMap<>(1);
				objectStack.push(native_ios35);
				entry35.put("native-ios", objectStack.peek());
				{
					native_ios35 = (Map<String,Object>) objectStack.peek();
					// The ios identifier differs from the component name. Lookups that join these
					// must go through the entry, not through string similarity.
					native_ios35.put("class", "MicroBlogComponent");
				}
				objectStack.pop();
				entry35 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type35= new ArrayList<>(2);
				objectStack.push(type35);
				entry35.put("type", objectStack.peek());
				{
					type35 = (ArrayList<Object>) objectStack.peek();
					type35.add("native-ios");
				type35.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 41 has the ios-only three-key library layout, like index 26.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry_h57 = new LinkedHashMap<>(3);
			objectStack.push(entry_h57);
			componentList1.add(objectStack.peek());
			{
				entry_h57 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth7= new LinkedHashMap<>(2);
				objectStack.push(componenth7);
				entry_h57.put("component", objectStack.peek());
				{
					componenth7 = (Map<String,Object>) objectStack.peek();
					componenth7.put("name", "mui-cordovadeviceapi");
					componenth7.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry_h57 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_iosh7= new LinkedHashMap<>(1);
				objectStack.push(native_iosh7);
				entry_h57.put("native-ios", objectStack.peek());
				{
					native_iosh7 = (Map<String,Object>) objectStack.peek();
					native_iosh7.put("class", "");
				}
				objectStack.pop();
				entry_h57 = (Map<String,Object>) objectStack.peek();
				// Two items, native-ios and library, with no native-android item because no
				// android map was written.
				ArrayList<Object> typeh7= new ArrayList<>(2);
				objectStack.push(typeh7);
				entry_h57.put("type", objectStack.peek());
				{
					typeh7 = (ArrayList<Object>) objectStack.peek();
					typeh7.add("native-ios");
				typeh7.add("library");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 42 is a two-platform native entry in a namespace shared with index 84.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry36 = new LinkedHashMap<>(4);
			objectStack.push(entry36);
			componentList1.add(objectStack.peek());
			{
				entry36 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component36= new LinkedHashMap<>(2);
				objectStack.push(component36);
				entry36.put("component", objectStack.peek());
				{
					component36 = (Map<String,Object>) objectStack.peek();
					component36.put("name", "exam-center");
					component36.put("namespace", "com.nd.elearning");
				}
				objectStack.pop();
				entry36 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android36= new LinkedHashMap<>(1);
				objectStack.push(native_android36);
				entry36.put("native-android", objectStack.peek());
				{
					native_android36 = (Map<String,Object>) objectStack.peek();
					native_android36.put("class", "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
				}
				objectStack.pop();
				entry36 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios36= new LinkedHashMap<>(1);
				objectStack.push(native_ios36);
				entry36.put("native-ios", objectStack.peek());
				{
					native_ios36 = (Map<String,Object>) objectStack.peek();
					// The ios class value is stored as written, including its case.
					native_ios36.put("class", "elearn_assessmentComponent");
				}
				objectStack.pop();
				entry36 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type36= new ArrayList<>(2);
				objectStack.push(type36);
				entry36.put("type", objectStack.peek());
				{
					type36 = (ArrayList<Object>) objectStack.peek();
					type36.add("native-ios");
				type36.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 43 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry37 = new LinkedHashMap<>(4);
			objectStack.push(entry37);
			componentList1.add(objectStack.peek());
			{
				entry37 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component37= new LinkedHashMap<>(2);
				objectStack.push(component37);
				entry37.put("component", objectStack.peek());
				{
					component37 = (Map<String,Object>) objectStack.peek();
					component37.put("name", "elearning-exam-player");
					component37.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry37 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android37= new LinkedHashMap<>(1);
				objectStack.push(native_android37);
				entry37.put("native-android", objectStack.peek());
				{
					native_android37 = (Map<String,Object>) objectStack.peek();
					// The android class for this entry, held as a one-key map under
					// native-android.
					native_android37.put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent");
				}
				objectStack.pop();
				entry37 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios37= new LinkedHashMap<>(1);
				objectStack.push(native_ios37);
				entry37.put("native-ios", objectStack.peek());
				{
					native_ios37 = (Map<String,Object>) objectStack.peek();
					native_ios37.put("class", "Elearning_EXPComponent");
				}
				objectStack.pop();
				entry37 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type37= new ArrayList<>(2);
				objectStack.push(type37);
				entry37.put("type", objectStack.peek());
				{
					type37 = (ArrayList<Object>) objectStack.peek();
					type37.add("native-ios");
				type37.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 44 has three keys: component, native-ios and type.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			// Capacity 3 matches the three keys, the same as for indexes 26 and 41.
			Map<String,Object> entry38 = new LinkedHashMap<>(3);
			objectStack.push(entry38);
			componentList1.add(objectStack.peek());
			{
				entry38 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component38= new LinkedHashMap<>(2);
				objectStack.push(component38);
				entry38.put("component", objectStack.peek());
				{
					component38 = (Map<String,Object>) objectStack.peek();
					component38.put("name", "mui-imagecropper");
					component38.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry38 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios38= new LinkedHashMap<>(1);
				objectStack.push(native_ios38);
				entry38.put("native-ios", objectStack.peek());
				{
					native_ios38 = (Map<String,Object>) objectStack.peek();
					native_ios38.put("class", "");
				}
				objectStack.pop();
				entry38 = (Map<String,Object>) objectStack.peek();
				// native-ios plus library. The empty ios class above sits under a type list that
				// still lists native-ios.
				ArrayList<Object> type38= new ArrayList<>(2);
				objectStack.push(type38);
				entry38.put("type", objectStack.peek());
				{
					type38 = (ArrayList<Object>) objectStack.peek();
					type38.add("native-ios");
				type38.add("library");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 45 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry39 = new LinkedHashMap<>(4);
			objectStack.push(entry39);
			componentList1.add(objectStack.peek());
			{
				entry39 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component39= new LinkedHashMap<>(2);
				objectStack.push(component39);
				entry39.put("component", objectStack.peek());
				{
					component39 = (Map<String,Object>) objectStack.peek();
					component39.put("name", "activity");
					component39.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry39 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android39= new LinkedHashMap<>(1);
				objectStack.push(native_android39);
				entry39.put("native-android", objectStack.peek());
				{
					native_android39 = (Map<String,Object>) objectStack.peek();
					native_android39.put("class", "com.nd.sdf.activityui.ActiveComponent");
				}
				objectStack.pop();
				entry39 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios39= new LinkedHashMap<>(1);
				objectStack.push(native_ios39);
				entry39.put("native-ios", objectStack.peek());
				{
					native_ios39 = (Map<String,Object>) objectStack.peek();
					native_ios39.put("class", "ActivityComponent");
				}
				objectStack.pop();
				entry39 = (Map<String,Object>) objectStack.peek();
				// Two items and capacity 2, with native-ios first as elsewhere.
				ArrayList<Object> type39= new ArrayList<>(2);
				objectStack.push(type39);
				entry39.put("type", objectStack.peek());
				{
					type39 = (ArrayList<Object>) objectStack.peek();
					type39.add("native-ios");
				type39.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 46 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry40 = new LinkedHashMap<>(4);
			objectStack.push(entry40);
			componentList1.add(objectStack.peek());
			{
				entry40 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component40= new LinkedHashMap<>(2);
				objectStack.push(component40);
				entry40.put("component", objectStack.peek());
				{
					component40 = (Map<String,Object>) objectStack.peek();
					component40.put("name", "appbox");
					component40.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry40 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android40= new LinkedHashMap<>(1);
				objectStack.push(native_android40);
				entry40.put("native-android", objectStack.peek());
				{
					native_android40 = (Map<String,Object>) objectStack.peek();
					// An android class value with several package segments, stored as one String.
					native_android40.put("class", "com.nd.android.sdp.extend.appbox_ui.AppboxComponent");
				}
				objectStack.pop();
				entry40 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios40= new LinkedHashMap<>(1);
				objectStack.push(native_ios40);
				entry40.put("native-ios", objectStack.peek());
				{
					native_ios40 = (Map<String,Object>) objectStack.peek();
					native_ios40.put("class", "AppBoxComponent");
				}
				objectStack.pop();
				entry40 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type40= new ArrayList<>(2);
				objectStack.push(type40);
				entry40.put("type", objectStack.peek());
				{
					type40 = (ArrayList<Object>) objectStack.peek();
					type40.add("native-ios");
				type40.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 47 has the four-key layout of index 31: both class strings empty and library
			// in the type list.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry_h58 = new LinkedHashMap<>(4);
			objectStack.push(entry_h58);
			componentList1.add(objectStack.peek());
			{
				entry_h58 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth8= new LinkedHashMap<>(2);
				objectStack.push(componenth8);
				entry_h58.put("component", objectStack.peek());
				{
					componenth8 = (Map<String,Object>) objectStack.peek();
					componenth8.put("name", "mui-videocontroller");
					componenth8.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry_h58 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_androidh8= new LinkedHashMap<>(1);
				objectStack.push(native_androidh8);
				entry_h58.put("native-android", objectStack.peek());
				{
					native_androidh8 = (Map<String,Object>) objectStack.peek();
					native_androidh8.put("class", "");
				}
				objectStack.pop();
				entry_h58 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_iosh8= new LinkedHashMap<>(1);
				objectStack.push(native_iosh8);
				entry_h58.put("native-ios", objectStack.peek());
				{
					native_iosh8 = (Map<String,Object>) objectStack.peek();
					native_iosh8.put("class", "");
				}
				objectStack.pop();
				entry_h58 = (Map<String,Object>) objectStack.peek();
				// Three items; library sits between the two platform names.
				ArrayList<Object> typeh8= new ArrayList<>(3);
				objectStack.push(typeh8);
				entry_h58.put("type", objectStack.peek());
				{
					typeh8 = (ArrayList<Object>) objectStack.peek();
					typeh8.add("native-ios");
				typeh8.add("library");
				typeh8.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 48 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry41 = new LinkedHashMap<>(4);
			objectStack.push(entry41);
			componentList1.add(objectStack.peek());
			{
				entry41 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component41= new LinkedHashMap<>(2);
				objectStack.push(component41);
				entry41.put("component", objectStack.peek());
				{
					component41 = (Map<String,Object>) objectStack.peek();
					component41.put("name", "ele-compulsory-learning-business");
					component41.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry41 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android41= new LinkedHashMap<>(1);
				objectStack.push(native_android41);
				entry41.put("native-android", objectStack.peek());
				{
					native_android41 = (Map<String,Object>) objectStack.peek();
					native_android41.put("class", "com.nd.hy.android.elearning.compulsorynew.CompulsoryComponent");
				}
				objectStack.pop();
				entry41 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios41= new LinkedHashMap<>(1);
				objectStack.push(native_ios41);
				entry41.put("native-ios", objectStack.peek());
				{
					native_ios41 = (Map<String,Object>) objectStack.peek();
					native_ios41.put("class", "ElearnN_forceComponment");
				}
				objectStack.pop();
				entry41 = (Map<String,Object>) objectStack.peek();
				// Type list for index 48, sized for its two strings.
				ArrayList<Object> type41= new ArrayList<>(2);
				objectStack.push(type41);
				entry41.put("type", objectStack.peek());
				{
					type41 = (ArrayList<Object>) objectStack.peek();
					type41.add("native-ios");
				type41.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 49 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry42 = new LinkedHashMap<>(4);
			objectStack.push(entry42);
			componentList1.add(objectStack.peek());
			{
				entry42 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component42= new LinkedHashMap<>(2);
				objectStack.push(component42);
				entry42.put("component", objectStack.peek());
				{
					component42 = (Map<String,Object>) objectStack.peek();
					component42.put("name", "lottery");
					component42.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry42 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android42= new LinkedHashMap<>(1);
				objectStack.push(native_android42);
				entry42.put("native-android", objectStack.peek());
				{
					native_android42 = (Map<String,Object>) objectStack.peek();
					// Stored under class. Nothing in this method reads it back, so the order in
					// which the entry keys were written is the only structure around it.
					native_android42.put("class", "com.nd.android.u.tast.lottery.activity.LotteryComponent");
				}
				objectStack.pop();
				entry42 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios42= new LinkedHashMap<>(1);
				objectStack.push(native_ios42);
				entry42.put("native-ios", objectStack.peek());
				{
					native_ios42 = (Map<String,Object>) objectStack.peek();
					native_ios42.put("class", "LotteryComponent");
				}
				objectStack.pop();
				entry42 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type42= new ArrayList<>(2);
				objectStack.push(type42);
				entry42.put("type", objectStack.peek());
				{
					type42 = (ArrayList<Object>) objectStack.peek();
					type42.add("native-ios");
				type42.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 50 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry43 = new LinkedHashMap<>(4);
			objectStack.push(entry43);
			componentList1.add(objectStack.peek());
			{
				entry43 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component43= new LinkedHashMap<>(2);
				objectStack.push(component43);
				entry43.put("component", objectStack.peek());
				{
					component43 = (Map<String,Object>) objectStack.peek();
					component43.put("name", "collection");
					component43.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry43 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android43= new LinkedHashMap<>(1);
				objectStack.push(native_android43);
				entry43.put("native-android", objectStack.peek());
				{
					native_android43 = (Map<String,Object>) objectStack.peek();
					native_android43.put("class", "com.nd.module_collections.CollectionsComponent");
				}
				objectStack.pop();
				entry43 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios43= new LinkedHashMap<>(1);
				objectStack.push(native_ios43);
				entry43.put("native-ios", objectStack.peek());
				{
					native_ios43 = (Map<String,Object>) objectStack.peek();
					native_ios43.put("class", "CollectionComponent");
				}
				objectStack.pop();
				entry43 = (Map<String,Object>) objectStack.peek();
				// Capacity 2, two strings, attached before filling.
				ArrayList<Object> type43= new ArrayList<>(2);
				objectStack.push(type43);
				entry43.put("type", objectStack.peek());
				{
					type43 = (ArrayList<Object>) objectStack.peek();
					type43.add("native-ios");
				type43.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 51 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry44 = new LinkedHashMap<>(4);
			objectStack.push(entry44);
			componentList1.add(objectStack.peek());
			{
				entry44 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component44= new LinkedHashMap<>(2);
				objectStack.push(component44);
				entry44.put("component", objectStack.peek());
				{
					component44 = (Map<String,Object>) objectStack.peek();
					component44.put("name", "uc_component");
					component44.put("namespace", "com.nd.sdp");
				}
				objectStack.pop();
				entry44 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android44= new LinkedHashMap<>(1);
				objectStack.push(native_android44);
				entry44.put("native-android", objectStack.peek());
				{
					native_android44 = (Map<String,Object>) objectStack.peek();
					native_android44.put("class", "com.nd.sdp.uc.UcComponent");
				}
				objectStack.pop();
				entry44 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios44= new LinkedHashMap<>(1);
				objectStack.push(native_ios44);
				entry44.put("native-ios", objectStack.peek());
				{
					native_ios44 = (Map<String,Object>) objectStack.peek();
					// The ios class goes into its own one-key map, pushed and popped like the
					// android one.
					native_ios44.put("class", "UCComponent");
				}
				objectStack.pop();
				entry44 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type44= new ArrayList<>(2);
				objectStack.push(type44);
				entry44.put("type", objectStack.peek());
				{
					type44 = (ArrayList<Object>) objectStack.peek();
					type44.add("native-ios");
				type44.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 52 is a two-platform native entry whose namespace is the same as this class's
			// package.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry45 = new LinkedHashMap<>(4);
			objectStack.push(entry45);
			componentList1.add(objectStack.peek());
			{
				entry45 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component45= new LinkedHashMap<>(2);
				objectStack.push(component45);
				entry45.put("component", objectStack.peek());
				{
					component45 = (Map<String,Object>) objectStack.peek();
					component45.put("name", "main_component");
					component45.put("namespace", "com.nd.smartcan.appfactory");
				}
				objectStack.pop();
				entry45 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android45= new LinkedHashMap<>(1);
				objectStack.push(native_android45);
				entry45.put("native-android", objectStack.peek());
				{
					native_android45 = (Map<String,Object>) objectStack.peek();
					// The android class string for index 52, stored verbatim.
					native_android45.put("class", "com.nd.component.MainComponent");
				}
				objectStack.pop();
				entry45 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios45= new LinkedHashMap<>(1);
				objectStack.push(native_ios45);
				entry45.put("native-ios", objectStack.peek());
				{
					native_ios45 = (Map<String,Object>) objectStack.peek();
					native_ios45.put("class", "APFMainComponent");
				}
				objectStack.pop();
				entry45 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type45= new ArrayList<>(2);
				objectStack.push(type45);
				entry45.put("type", objectStack.peek());
				{
					type45 = (ArrayList<Object>) objectStack.peek();
					type45.add("native-ios");
				type45.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 53 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry46 = new LinkedHashMap<>(4);
			objectStack.push(entry46);
			componentList1.add(objectStack.peek());
			{
				entry46 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component46= new LinkedHashMap<>(2);
				objectStack.push(component46);
				entry46.put("component", objectStack.peek());
				{
					component46 = (Map<String,Object>) objectStack.peek();
					component46.put("name", "playingreward");
					component46.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry46 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android46= new LinkedHashMap<>(1);
				objectStack.push(native_android46);
				entry46.put("native-android", objectStack.peek());
				{
					native_android46 = (Map<String,Object>) objectStack.peek();
					native_android46.put("class", "com.nd.android.playingreward.RewardComponent");
				}
				objectStack.pop();
				entry46 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios46= new LinkedHashMap<>(1);
				objectStack.push(native_ios46);
				entry46.put("native-ios", objectStack.peek());
				{
					native_ios46 = (Map<String,Object>) objectStack.peek();
					native_ios46.put("class", "PlayingRewardComponent");
				}
				objectStack.pop();
				entry46 = (Map<String,Object>) objectStack.peek();
				// Two-item type list, native-ios then native-android.
				ArrayList<Object> type46= new ArrayList<>(2);
				objectStack.push(type46);
				entry46.put("type", objectStack.peek());
				{
					type46 = (ArrayList<Object>) objectStack.peek();
					type46.add("native-ios");
				type46.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 54 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry47 = new LinkedHashMap<>(4);
			objectStack.push(entry47);
			componentList1.add(objectStack.peek());
			{
				entry47 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component47= new LinkedHashMap<>(2);
				objectStack.push(component47);
				entry47.put("component", objectStack.peek());
				{
					component47 = (Map<String,Object>) objectStack.peek();
					component47.put("name", "startup-alert-component");
					component47.put("namespace", "com.nd.pbl");
				}
				objectStack.pop();
				entry47 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android47= new LinkedHashMap<>(1);
				objectStack.push(native_android47);
				entry47.put("native-android", objectStack.peek());
				{
					native_android47 = (Map<String,Object>) objectStack.peek();
					// The android class value; the ios value below happens to share its last
					// identifier, but each is written separately.
					native_android47.put("class", "com.nd.pbl.startup.base.StartupComponent");
				}
				objectStack.pop();
				entry47 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios47= new LinkedHashMap<>(1);
				objectStack.push(native_ios47);
				entry47.put("native-ios", objectStack.peek());
				{
					native_ios47 = (Map<String,Object>) objectStack.peek();
					native_ios47.put("class", "StartupComponent");
				}
				objectStack.pop();
				entry47 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type47= new ArrayList<>(2);
				objectStack.push(type47);
				entry47.put("type", objectStack.peek());
				{
					type47 = (ArrayList<Object>) objectStack.peek();
					type47.add("native-ios");
				type47.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 55 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry48 = new LinkedHashMap<>(4);
			objectStack.push(entry48);
			componentList1.add(objectStack.peek());
			{
				entry48 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component48= new LinkedHashMap<>(2);
				objectStack.push(component48);
				entry48.put("component", objectStack.peek());
				{
					component48 = (Map<String,Object>) objectStack.peek();
					component48.put("name", "qr-code");
					component48.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry48 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android48= new LinkedHashMap<>(1);
				objectStack.push(native_android48);
				entry48.put("native-android", objectStack.peek());
				{
					native_android48 = (Map<String,Object>) objectStack.peek();
					native_android48.put("class", "com.nd.qrcode.module.QRCodeComponent");
				}
				objectStack.pop();
				entry48 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios48= new LinkedHashMap<>(1);
				objectStack.push(native_ios48);
				entry48.put("native-ios", objectStack.peek());
				{
					native_ios48 = (Map<String,Object>) objectStack.peek();
					native_ios48.put("class", "QRCodeComponent");
				}
				objectStack.pop();
				entry48 = (Map<String,Object>) objectStack.peek();
				// Type list built the same way as the previous entries, sized 2.
				ArrayList<Object> type48= new ArrayList<>(2);
				objectStack.push(type48);
				entry48.put("type", objectStack.peek());
				{
					type48 = (ArrayList<Object>) objectStack.peek();
					type48.add("native-ios");
				type48.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 56 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry49 = new LinkedHashMap<>(4);
			objectStack.push(entry49);
			componentList1.add(objectStack.peek());
			{
				entry49 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component49= new LinkedHashMap<>(2);
				objectStack.push(component49);
				entry49.put("component", objectStack.peek());
				{
					component49 = (Map<String,Object>) objectStack.peek();
					component49.put("name", "ndvote");
					component49.put("namespace", "com.nd.social.component");
				}
				objectStack.pop();
				entry49 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android49= new LinkedHashMap<>(1);
				objectStack.push(native_android49);
				entry49.put("native-android", objectStack.peek());
				{
					native_android49 = (Map<String,Object>) objectStack.peek();
					// Stored verbatim under class in the native-android map.
					native_android49.put("class", "com.nd.sdp.android.ndvote.VoteComponent");
				}
				objectStack.pop();
				entry49 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios49= new LinkedHashMap<>(1);
				objectStack.push(native_ios49);
				entry49.put("native-ios", objectStack.peek());
				{
					native_ios49 = (Map<String,Object>) objectStack.peek();
					native_ios49.put("class", "NDVoteComponent");
				}
				objectStack.pop();
				entry49 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type49= new ArrayList<>(2);
				objectStack.push(type49);
				entry49.put("type", objectStack.peek());
				{
					type49 = (ArrayList<Object>) objectStack.peek();
					type49.add("native-ios");
				type49.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 57 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry50 = new LinkedHashMap<>(4);
			objectStack.push(entry50);
			componentList1.add(objectStack.peek());
			{
				entry50 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component50= new LinkedHashMap<>(2);
				objectStack.push(component50);
				entry50.put("component", objectStack.peek());
				{
					component50 = (Map<String,Object>) objectStack.peek();
					component50.put("name", "elearning-act");
					component50.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry50 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android50= new LinkedHashMap<>(1);
				objectStack.push(native_android50);
				entry50.put("native-android", objectStack.peek());
				{
					native_android50 = (Map<String,Object>) objectStack.peek();
					native_android50.put("class", "com.nd.sdp.ele.act.EleActComponent");
				}
				objectStack.pop();
				entry50 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios50= new LinkedHashMap<>(1);
				objectStack.push(native_ios50);
				entry50.put("native-ios", objectStack.peek());
				{
					native_ios50 = (Map<String,Object>) objectStack.peek();
					native_ios50.put("class", "ElearnActComponent");
				}
				objectStack.pop();
				entry50 = (Map<String,Object>) objectStack.peek();
				// Two items, native-ios and native-android.
				ArrayList<Object> type50= new ArrayList<>(2);
				objectStack.push(type50);
				entry50.put("type", objectStack.peek());
				{
					type50 = (ArrayList<Object>) objectStack.peek();
					type50.add("native-ios");
				type50.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 58 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry51 = new LinkedHashMap<>(4);
			objectStack.push(entry51);
			componentList1.add(objectStack.peek());
			{
				entry51 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component51= new LinkedHashMap<>(2);
				objectStack.push(component51);
				entry51.put("component", objectStack.peek());
				{
					component51 = (Map<String,Object>) objectStack.peek();
					component51.put("name", "ele-note");
					component51.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry51 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android51= new LinkedHashMap<>(1);
				objectStack.push(native_android51);
				entry51.put("native-android", objectStack.peek());
				{
					native_android51 = (Map<String,Object>) objectStack.peek();
					// The android class string for index 58.
					native_android51.put("class", "com.nd.ele.android.note.NoteComponent");
				}
				objectStack.pop();
				entry51 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios51= new LinkedHashMap<>(1);
				objectStack.push(native_ios51);
				entry51.put("native-ios", objectStack.peek());
				{
					native_ios51 = (Map<String,Object>) objectStack.peek();
					native_ios51.put("class", "ENTNoteComponent");
				}
				objectStack.pop();
				entry51 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type51= new ArrayList<>(2);
				objectStack.push(type51);
				entry51.put("type", objectStack.peek());
				{
					type51 = (ArrayList<Object>) objectStack.peek();
					type51.add("native-ios");
				type51.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 59 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry52 = new LinkedHashMap<>(4);
			objectStack.push(entry52);
			componentList1.add(objectStack.peek());
			{
				entry52 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component52= new LinkedHashMap<>(2);
				objectStack.push(component52);
				entry52.put("component", objectStack.peek());
				{
					component52 = (Map<String,Object>) objectStack.peek();
					component52.put("name", "flower");
					component52.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry52 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android52= new LinkedHashMap<>(1);
				objectStack.push(native_android52);
				entry52.put("native-android", objectStack.peek());
				{
					native_android52 = (Map<String,Object>) objectStack.peek();
					native_android52.put("class", "com.nd.android.flower.FlowerComponent");
				}
				objectStack.pop();
				entry52 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios52= new LinkedHashMap<>(1);
				objectStack.push(native_ios52);
				entry52.put("native-ios", objectStack.peek());
				{
					native_ios52 = (Map<String,Object>) objectStack.peek();
					native_ios52.put("class", "SendFlowerComponent");
				}
				objectStack.pop();
				entry52 = (Map<String,Object>) objectStack.peek();
				// Capacity 2 for the two platform names.
				ArrayList<Object> type52= new ArrayList<>(2);
				objectStack.push(type52);
				entry52.put("type", objectStack.peek());
				{
					type52 = (ArrayList<Object>) objectStack.peek();
					type52.add("native-ios");
				type52.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 60 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry53 = new LinkedHashMap<>(4);
			objectStack.push(entry53);
			componentList1.add(objectStack.peek());
			{
				entry53 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component53= new LinkedHashMap<>(2);
				objectStack.push(component53);
				entry53.put("component", objectStack.peek());
				{
					component53 = (Map<String,Object>) objectStack.peek();
					component53.put("name", "lbs");
					component53.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry53 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android53= new LinkedHashMap<>(1);
				objectStack.push(native_android53);
				entry53.put("native-android", objectStack.peek());
				{
					native_android53 = (Map<String,Object>) objectStack.peek();
					// Any spelling in class values is kept exactly as written; this method copies
					// no names from elsewhere.
					native_android53.put("class", "com.nd.social.lbs.component.LbsCompontent");
				}
				objectStack.pop();
				entry53 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios53= new LinkedHashMap<>(1);
				objectStack.push(native_ios53);
				entry53.put("native-ios", objectStack.peek());
				{
					native_ios53 = (Map<String,Object>) objectStack.peek();
					native_ios53.put("class", "LBSComponent");
				}
				objectStack.pop();
				entry53 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type53= new ArrayList<>(2);
				objectStack.push(type53);
				entry53.put("type", objectStack.peek());
				{
					type53 = (ArrayList<Object>) objectStack.peek();
					type53.add("native-ios");
				type53.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 61 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry54 = new LinkedHashMap<>(4);
			objectStack.push(entry54);
			componentList1.add(objectStack.peek());
			{
				entry54 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component54= new LinkedHashMap<>(2);
				objectStack.push(component54);
				entry54.put("component", objectStack.peek());
				{
					component54 = (Map<String,Object>) objectStack.peek();
					component54.put("name", "redenvelope");
					component54.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry54 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android54= new LinkedHashMap<>(1);
				objectStack.push(native_android54);
				entry54.put("native-android", objectStack.peek());
				{
					native_android54 = (Map<String,Object>) objectStack.peek();
					native_android54.put("class", "com.nd.module_redenvelope.RedEnvelopeComponent");
				}
				objectStack.pop();
				entry54 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios54= new LinkedHashMap<>(1);
				objectStack.push(native_ios54);
				entry54.put("native-ios", objectStack.peek());
				{
					native_ios54 = (Map<String,Object>) objectStack.peek();
					native_ios54.put("class", "RedEnvelopeComponent");
				}
				objectStack.pop();
				entry54 = (Map<String,Object>) objectStack.peek();
				// Two-item type list, attached before its strings are added.
				ArrayList<Object> type54= new ArrayList<>(2);
				objectStack.push(type54);
				entry54.put("type", objectStack.peek());
				{
					type54 = (ArrayList<Object>) objectStack.peek();
					type54.add("native-ios");
				type54.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 62 is a two-platform native entry, the last one numbered in the first run of
			// numbered variables.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry55 = new LinkedHashMap<>(4);
			objectStack.push(entry55);
			componentList1.add(objectStack.peek());
			{
				entry55 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component55= new LinkedHashMap<>(2);
				objectStack.push(component55);
				entry55.put("component", objectStack.peek());
				{
					component55 = (Map<String,Object>) objectStack.peek();
					component55.put("name", "emotionmall");
					component55.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry55 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android55= new LinkedHashMap<>(1);
				objectStack.push(native_android55);
				entry55.put("native-android", objectStack.peek());
				{
					native_android55 = (Map<String,Object>) objectStack.peek();
					native_android55.put("class", "com.nd.module_emotionmall.EmotionMallComponent");
				}
				objectStack.pop();
				entry55 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios55= new LinkedHashMap<>(1);
				objectStack.push(native_ios55);
				entry55.put("native-ios", objectStack.peek());
				{
					native_ios55 = (Map<String,Object>) objectStack.peek();
					native_ios55.put("class", "MUIExpressionMallComponent");
				}
				objectStack.pop();
				entry55 = (Map<String,Object>) objectStack.peek();
				// Type list for index 62; the numbering of the next numbered variable jumps from
				// 55 to 60.
				ArrayList<Object> type55= new ArrayList<>(2);
				objectStack.push(type55);
				entry55.put("type", objectStack.peek());
				{
					type55 = (ArrayList<Object>) objectStack.peek();
					type55.add("native-ios");
				type55.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 63 uses a local-h5 map and a one-item type list naming local-h5.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry_h59 = new LinkedHashMap<>(3);
			objectStack.push(entry_h59);
			componentList1.add(objectStack.peek());
			{
				entry_h59 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth9= new LinkedHashMap<>(2);
				objectStack.push(componenth9);
				entry_h59.put("component", objectStack.peek());
				{
					componenth9 = (Map<String,Object>) objectStack.peek();
					componenth9.put("name", "model-app");
					componenth9.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry_h59 = (Map<String,Object>) objectStack.peek();
				// Capacity 4 matches the four keys build_time, host, npm and version, which are
				// inserted and iterated in that order.
				Map<String,Object> local_h5h9= new LinkedHashMap<>(4);
				objectStack.push(local_h5h9);
				entry_h59.put("local-h5", objectStack.peek());
				{
					local_h5h9 = (Map<String,Object>) objectStack.peek();
					// Another boxed Long build_time, the same literal value as in the widget and
					// react maps.
					local_h5h9.put("build_time", 1504084064608L);
					// The host is one long String literal stored as is; this method does not
					// fetch, parse or check it.
					local_h5h9.put("host", "https://packages.example/v0.1/static/release_package_repository/demoapp/android/product/com.nd.sdp.component/model-app/local-h5/1504084064608/test");
					local_h5h9.put("npm", "\"@sdp.nd/model-h5\":\"1.53.9\"");
					// version is a String, so any comparison a reader makes is textual unless it
					// parses the value first.
					local_h5h9.put("version", "1.50.13");
				}
				objectStack.pop();
				entry_h59 = (Map<String,Object>) objectStack.peek();
				// Capacity 1 for the single local-h5 item.
				ArrayList<Object> typeh9= new ArrayList<>(1);
				objectStack.push(typeh9);
				entry_h59.put("type", objectStack.peek());
				{
					typeh9 = (ArrayList<Object>) objectStack.peek();
					typeh9.add("local-h5");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 64. Its variable suffix is 60, so suffixes and list positions no longer line
			// up from here on.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry60 = new LinkedHashMap<>(4);
			objectStack.push(entry60);
			componentList1.add(objectStack.peek());
			{
				entry60 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component60= new LinkedHashMap<>(2);
				objectStack.push(component60);
				entry60.put("component", objectStack.peek());
				{
					component60 = (Map<String,Object>) objectStack.peek();
					component60.put("name", "dynamic-uikit");
					component60.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry60 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android60= new LinkedHashMap<>(1);
				objectStack.push(native_android60);
				entry60.put("native-android", objectStack.peek());
				{
					native_android60 = (Map<String,Object>) objectStack.peek();
					native_android60.put("class", "");
				}
				objectStack.pop();
				entry60 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios60= new LinkedHashMap<>(1);
				objectStack.push(native_ios60);
				entry60.put("native-ios", objectStack.peek());
				{
					native_ios60 = (Map<String,Object>) objectStack.peek();
					native_ios60.put("class", "");
				}
				objectStack.pop();
				entry60 = (Map<String,Object>) objectStack.peek();
				// Three items, with library in the middle. Both class strings above are empty.
				ArrayList<Object> type60= new ArrayList<>(3);
				objectStack.push(type60);
				entry60.put("type", objectStack.peek());
				{
					type60 = (ArrayList<Object>) objectStack.peek();
					type60.add("native-ios");
				type60.add("library");
				type60.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 65 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry61 = new LinkedHashMap<>(4);
			objectStack.push(entry61);
			componentList1.add(objectStack.peek());
			{
				entry61 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component61= new LinkedHashMap<>(2);
				objectStack.push(component61);
				entry61.put("component", objectStack.peek());
				{
					component61 = (Map<String,Object>) objectStack.peek();
					component61.put("name", "e-exam");
					component61.put("namespace", "com.nd.hy");
				}
				objectStack.pop();
				entry61 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android61= new LinkedHashMap<>(1);
				objectStack.push(native_android61);
				entry61.put("native-android", objectStack.peek());
				{
					native_android61 = (Map<String,Object>) objectStack.peek();
					// The android class string for index 65.
					native_android61.put("class", "com.nd.hy.android.ele.exam.ExamComponent");
				}
				objectStack.pop();
				entry61 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios61= new LinkedHashMap<>(1);
				objectStack.push(native_ios61);
				entry61.put("native-ios", objectStack.peek());
				{
					native_ios61 = (Map<String,Object>) objectStack.peek();
					native_ios61.put("class", "elearn_examComponent");
				}
				objectStack.pop();
				entry61 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type61= new ArrayList<>(2);
				objectStack.push(type61);
				entry61.put("type", objectStack.peek());
				{
					type61 = (ArrayList<Object>) objectStack.peek();
					type61.add("native-ios");
				type61.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 66 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry62 = new LinkedHashMap<>(4);
			objectStack.push(entry62);
			componentList1.add(objectStack.peek());
			{
				entry62 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component62= new LinkedHashMap<>(2);
				objectStack.push(component62);
				entry62.put("component", objectStack.peek());
				{
					component62 = (Map<String,Object>) objectStack.peek();
					component62.put("name", "crashreport");
					component62.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry62 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android62= new LinkedHashMap<>(1);
				objectStack.push(native_android62);
				entry62.put("native-android", objectStack.peek());
				{
					native_android62 = (Map<String,Object>) objectStack.peek();
					native_android62.put("class", "com.nd.component.crashreport.library.component.CrashReportComponent");
				}
				objectStack.pop();
				entry62 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios62= new LinkedHashMap<>(1);
				objectStack.push(native_ios62);
				entry62.put("native-ios", objectStack.peek());
				{
					native_ios62 = (Map<String,Object>) objectStack.peek();
					native_ios62.put("class", "QMComponent");
				}
				objectStack.pop();
				entry62 = (Map<String,Object>) objectStack.peek();
				// Two items, native-ios then native-android.
				ArrayList<Object> type62= new ArrayList<>(2);
				objectStack.push(type62);
				entry62.put("type", objectStack.peek());
				{
					type62 = (ArrayList<Object>) objectStack.peek();
					type62.add("native-ios");
				type62.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 67 uses a local-h5 map like index 63.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry_h510 = new LinkedHashMap<>(3);
			objectStack.push(entry_h510);
			componentList1.add(objectStack.peek());
			{
				entry_h510 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth10= new LinkedHashMap<>(2);
				objectStack.push(componenth10);
				entry_h510.put("component", objectStack.peek());
				{
					componenth10 = (Map<String,Object>) objectStack.peek();
					componenth10.put("name", "privacy-app");
					componenth10.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry_h510 = (Map<String,Object>) objectStack.peek();
				// Four keys in insertion order: build_time, host, npm, version.
				Map<String,Object> local_h5h10= new LinkedHashMap<>(4);
				objectStack.push(local_h5h10);
				entry_h510.put("local-h5", objectStack.peek());
				{
					local_h5h10 = (Map<String,Object>) objectStack.peek();
					local_h5h10.put("build_time", 1504084064608L);
					local_h5h10.put("host", "https://packages.example/v0.1/static/release_package_repository/demoapp/android/product/com.nd.sdp.component/privacy-app/local-h5/1504084064608/test");
					local_h5h10.put("npm", "\"@sdp.nd/privacy-h5\":\"1.40.11\"");
					// version is held as a String here as well.
					local_h5h10.put("version", "1.0.0");
				}
				objectStack.pop();
				entry_h510 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> typeh10= new ArrayList<>(1);
				objectStack.push(typeh10);
				entry_h510.put("type", objectStack.peek());
				{
					typeh10 = (ArrayList<Object>) objectStack.peek();
					typeh10.add("local-h5");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 68 has three keys: component, native-android and type. It is the mirror of the
			// ios-only entries.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			// Capacity 3 for its three keys; no native-ios key exists in this entry.
			Map<String,Object> entry63 = new LinkedHashMap<>(3);
			objectStack.push(entry63);
			componentList1.add(objectStack.peek());
			{
				entry63 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component63= new LinkedHashMap<>(2);
				objectStack.push(component63);
				entry63.put("component", objectStack.peek());
				{
					component63 = (Map<String,Object>) objectStack.peek();
					component63.put("name", "messageadetectionplugin");
					component63.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry63 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android63= new LinkedHashMap<>(1);
				objectStack.push(native_android63);
				entry63.put("native-android", objectStack.peek());
				{
					native_android63 = (Map<String,Object>) objectStack.peek();
					native_android63.put("class", "");
				}
				objectStack.pop();
				entry63 = (Map<String,Object>) objectStack.peek();
				// A single item naming native-android, which matches the only platform map
				// written.
				ArrayList<Object> type63= new ArrayList<>(1);
				objectStack.push(type63);
				entry63.put("type", objectStack.peek());
				{
					type63 = (ArrayList<Object>) objectStack.peek();
					type63.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 69 has both platform maps, but only the ios class is filled, and its type list
			// includes library.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry64 = new LinkedHashMap<>(4);
			objectStack.push(entry64);
			componentList1.add(objectStack.peek());
			{
				entry64 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component64= new LinkedHashMap<>(2);
				objectStack.push(component64);
				entry64.put("component", objectStack.peek());
				{
					component64 = (Map<String,Object>) objectStack.peek();
					component64.put("name", "mui-audio");
					component64.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry64 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android64= new LinkedHashMap<>(1);
				objectStack.push(native_android64);
				entry64.put("native-android", objectStack.peek());
				{
					native_android64 = (Map<String,Object>) objectStack.peek();
					native_android64.put("class", "");
				}
				objectStack.pop();
				entry64 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios64= new LinkedHashMap<>(1);
				objectStack.push(native_ios64);
				entry64.put("native-ios", objectStack.peek());
				{
					native_ios64 = (Map<String,Object>) objectStack.peek();
					// This ios class is set while the android class above is empty, the reverse of
					// index 7.
					native_ios64.put("class", "MUIAudioView");
				}
				objectStack.pop();
				entry64 = (Map<String,Object>) objectStack.peek();
				// Three items: native-ios, library, native-android.
				ArrayList<Object> type64= new ArrayList<>(3);
				objectStack.push(type64);
				entry64.put("type", objectStack.peek());
				{
					type64 = (ArrayList<Object>) objectStack.peek();
					type64.add("native-ios");
				type64.add("library");
				type64.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 70 has the ios-only three-key library layout.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry_h511 = new LinkedHashMap<>(3);
			objectStack.push(entry_h511);
			componentList1.add(objectStack.peek());
			{
				entry_h511 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth11= new LinkedHashMap<>(2);
				objectStack.push(componenth11);
				entry_h511.put("component", objectStack.peek());
				{
					componenth11 = (Map<String,Object>) objectStack.peek();
					componenth11.put("name", "mui-segmentedviewcontroller");
					componenth11.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry_h511 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_iosh11= new LinkedHashMap<>(1);
				objectStack.push(native_iosh11);
				entry_h511.put("native-ios", objectStack.peek());
				{
					native_iosh11 = (Map<String,Object>) objectStack.peek();
					native_iosh11.put("class", "");
				}
				objectStack.pop();
				entry_h511 = (Map<String,Object>) objectStack.peek();
				// Two items, native-ios and library, matching a single ios map with an empty
				// class.
				ArrayList<Object> typeh11= new ArrayList<>(2);
				objectStack.push(typeh11);
				entry_h511.put("type", objectStack.peek());
				{
					typeh11 = (ArrayList<Object>) objectStack.peek();
					typeh11.add("native-ios");
				typeh11.add("library");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 71 fills both class strings but still lists library in its type list,
			// alongside both platforms.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry65 = new LinkedHashMap<>(4);
			objectStack.push(entry65);
			componentList1.add(objectStack.peek());
			{
				entry65 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component65= new LinkedHashMap<>(2);
				objectStack.push(component65);
				entry65.put("component", objectStack.peek());
				{
					component65 = (Map<String,Object>) objectStack.peek();
					component65.put("name", "userinfo-view-single-app");
					component65.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry65 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android65= new LinkedHashMap<>(1);
				objectStack.push(native_android65);
				entry65.put("native-android", objectStack.peek());
				{
					native_android65 = (Map<String,Object>) objectStack.peek();
					native_android65.put("class", "com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
				}
				objectStack.pop();
				entry65 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios65= new LinkedHashMap<>(1);
				objectStack.push(native_ios65);
				entry65.put("native-ios", objectStack.peek());
				{
					native_ios65 = (Map<String,Object>) objectStack.peek();
					native_ios65.put("class", "UserViewGroupComponent");
				}
				objectStack.pop();
				entry65 = (Map<String,Object>) objectStack.peek();
				// Capacity 3 for three items. This is the only numbered entry with both classes
				// filled whose list also contains library, apart from index 0.
				ArrayList<Object> type65= new ArrayList<>(3);
				objectStack.push(type65);
				entry65.put("type", objectStack.peek());
				{
					type65 = (ArrayList<Object>) objectStack.peek();
					type65.add("native-ios");
				type65.add("library");
				type65.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 72 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry66 = new LinkedHashMap<>(4);
			objectStack.push(entry66);
			componentList1.add(objectStack.peek());
			{
				entry66 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component66= new LinkedHashMap<>(2);
				objectStack.push(component66);
				entry66.put("component", objectStack.peek());
				{
					component66 = (Map<String,Object>) objectStack.peek();
					component66.put("name", "netdisk");
					component66.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry66 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android66= new LinkedHashMap<>(1);
				objectStack.push(native_android66);
				entry66.put("native-android", objectStack.peek());
				{
					native_android66 = (Map<String,Object>) objectStack.peek();
					native_android66.put("class", "com.nd.android.sdp.netdisk.NetdiskComponent");
				}
				objectStack.pop();
				entry66 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios66= new LinkedHashMap<>(1);
				objectStack.push(native_ios66);
				entry66.put("native-ios", objectStack.peek());
				{
					native_ios66 = (Map<String,Object>) objectStack.peek();
					// The ios identifier for index 72, set independently of the android class.
					native_ios66.put("class", "YunPanComponent");
				}
				objectStack.pop();
				entry66 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type66= new ArrayList<>(2);
				objectStack.push(type66);
				entry66.put("type", objectStack.peek());
				{
					type66 = (ArrayList<Object>) objectStack.peek();
					type66.add("native-ios");
				type66.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 73 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry67 = new LinkedHashMap<>(4);
			objectStack.push(entry67);
			componentList1.add(objectStack.peek());
			{
				entry67 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component67= new LinkedHashMap<>(2);
				objectStack.push(component67);
				entry67.put("component", objectStack.peek());
				{
					component67 = (Map<String,Object>) objectStack.peek();
					component67.put("name", "videoconference");
					component67.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry67 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android67= new LinkedHashMap<>(1);
				objectStack.push(native_android67);
				entry67.put("native-android", objectStack.peek());
				{
					native_android67 = (Map<String,Object>) objectStack.peek();
					native_android67.put("class", "com.nd.video.VideoComponent");
				}
				objectStack.pop();
				entry67 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios67= new LinkedHashMap<>(1);
				objectStack.push(native_ios67);
				entry67.put("native-ios", objectStack.peek());
				{
					native_ios67 = (Map<String,Object>) objectStack.peek();
					native_ios67.put("class", "VideoConferenceComponent");
				}
				objectStack.pop();
				entry67 = (Map<String,Object>) objectStack.peek();
				// Two-item type list.
				ArrayList<Object> type67= new ArrayList<>(2);
				objectStack.push(type67);
				entry67.put("type", objectStack.peek());
				{
					type67 = (ArrayList<Object>) objectStack.peek();
					type67.add("native-ios");
				type67.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 74 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry68 = new LinkedHashMap<>(4);
			objectStack.push(entry68);
			componentList1.add(objectStack.peek());
			{
				entry68 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component68= new LinkedHashMap<>(2);
				objectStack.push(component68);
				entry68.put("component", objectStack.peek());
				{
					component68 = (Map<String,Object>) objectStack.peek();
					component68.put("name", "ele-my-study");
					component68.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry68 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android68= new LinkedHashMap<>(1);
				objectStack.push(native_android68);
				entry68.put("native-android", objectStack.peek());
				{
					native_android68 = (Map<String,Object>) objectStack.peek();
					native_android68.put("class", "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
				}
				objectStack.pop();
				entry68 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios68= new LinkedHashMap<>(1);
				objectStack.push(native_ios68);
				entry68.put("native-ios", objectStack.peek());
				{
					native_ios68 = (Map<String,Object>) objectStack.peek();
					// The ios class value, stored verbatim.
					native_ios68.put("class", "Elearn_my_studyComponent");
				}
				objectStack.pop();
				entry68 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type68= new ArrayList<>(2);
				objectStack.push(type68);
				entry68.put("type", objectStack.peek());
				{
					type68 = (ArrayList<Object>) objectStack.peek();
					type68.add("native-ios");
				type68.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 75 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry69 = new LinkedHashMap<>(4);
			objectStack.push(entry69);
			componentList1.add(objectStack.peek());
			{
				entry69 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component69= new LinkedHashMap<>(2);
				objectStack.push(component69);
				entry69.put("component", objectStack.peek());
				{
					component69 = (Map<String,Object>) objectStack.peek();
					component69.put("name", "socialreminder");
					component69.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry69 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android69= new LinkedHashMap<>(1);
				objectStack.push(native_android69);
				entry69.put("native-android", objectStack.peek());
				{
					native_android69 = (Map<String,Object>) objectStack.peek();
					native_android69.put("class", "com.nd.android.reminderui.ReminderComponent");
				}
				objectStack.pop();
				entry69 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios69= new LinkedHashMap<>(1);
				objectStack.push(native_ios69);
				entry69.put("native-ios", objectStack.peek());
				{
					native_ios69 = (Map<String,Object>) objectStack.peek();
					native_ios69.put("class", "SocialDynamicComponent");
				}
				objectStack.pop();
				entry69 = (Map<String,Object>) objectStack.peek();
				// Type list of two, attached first and then filled.
				ArrayList<Object> type69= new ArrayList<>(2);
				objectStack.push(type69);
				entry69.put("type", objectStack.peek());
				{
					type69 = (ArrayList<Object>) objectStack.peek();
					type69.add("native-ios");
				type69.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 76 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry70 = new LinkedHashMap<>(4);
			objectStack.push(entry70);
			componentList1.add(objectStack.peek());
			{
				entry70 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component70= new LinkedHashMap<>(2);
				objectStack.push(component70);
				entry70.put("component", objectStack.peek());
				{
					component70 = (Map<String,Object>) objectStack.peek();
					component70.put("name", "open-courses");
					component70.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry70 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android70= new LinkedHashMap<>(1);
				objectStack.push(native_android70);
				entry70.put("native-android", objectStack.peek());
				{
					native_android70 = (Map<String,Object>) objectStack.peek();
					native_android70.put("class", "com.nd.sdp.android.opencourses.OpenCoursesComponent");
				}
				objectStack.pop();
				entry70 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios70= new LinkedHashMap<>(1);
				objectStack.push(native_ios70);
				entry70.put("native-ios", objectStack.peek());
				{
					native_ios70 = (Map<String,Object>) objectStack.peek();
					native_ios70.put("class", "ELearnOpenCourse2Component");
				}
				objectStack.pop();
				entry70 = (Map<String,Object>) objectStack.peek();
				// Capacity 2 for native-ios and native-android.
				ArrayList<Object> type70= new ArrayList<>(2);
				objectStack.push(type70);
				entry70.put("type", objectStack.peek());
				{
					type70 = (ArrayList<Object>) objectStack.peek();
					type70.add("native-ios");
				type70.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 77 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry71 = new LinkedHashMap<>(4);
			objectStack.push(entry71);
			componentList1.add(objectStack.peek());
			{
				entry71 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component71= new LinkedHashMap<>(2);
				objectStack.push(component71);
				entry71.put("component", objectStack.peek());
				{
					component71 = (Map<String,Object>) objectStack.peek();
					component71.put("name", "vip-component");
					component71.put("namespace", "com.nd.pbl");
				}
				objectStack.pop();
				entry71 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android71= new LinkedHashMap<>(1);
				objectStack.push(native_android71);
				entry71.put("native-android", objectStack.peek());
				{
					native_android71 = (Map<String,Object>) objectStack.peek();
					// The android class string for index 77.
					native_android71.put("class", "com.nd.pbl.vipcomponent.base.VipComponent");
				}
				objectStack.pop();
				entry71 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios71= new LinkedHashMap<>(1);
				objectStack.push(native_ios71);
				entry71.put("native-ios", objectStack.peek());
				{
					native_ios71 = (Map<String,Object>) objectStack.peek();
					native_ios71.put("class", "vip_component");
				}
				objectStack.pop();
				entry71 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type71= new ArrayList<>(2);
				objectStack.push(type71);
				entry71.put("type", objectStack.peek());
				{
					type71 = (ArrayList<Object>) objectStack.peek();
					type71.add("native-ios");
				type71.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 78 uses a local-h5 map like indexes 63 and 67.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry_h512 = new LinkedHashMap<>(3);
			objectStack.push(entry_h512);
			componentList1.add(objectStack.peek());
			{
				entry_h512 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth12= new LinkedHashMap<>(2);
				objectStack.push(componenth12);
				entry_h512.put("component", objectStack.peek());
				{
					componenth12 = (Map<String,Object>) objectStack.peek();
					componenth12.put("name", "h5-notice");
					componenth12.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry_h512 = (Map<String,Object>) objectStack.peek();
				// Capacity 4 for build_time, host, npm and version.
				Map<String,Object> local_h5h12= new LinkedHashMap<>(4);
				objectStack.push(local_h5h12);
				entry_h512.put("local-h5", objectStack.peek());
				{
					local_h5h12 = (Map<String,Object>) objectStack.peek();
					local_h5h12.put("build_time", 1504084064608L);
					local_h5h12.put("host", "https://packages.example/v0.1/static/release_package_repository/demoapp/android/product/com.nd.sdp.component/h5-notice/local-h5/1504084064608/test");
					// The npm value again embeds literal quote characters through \" escapes.
					local_h5h12.put("npm", "\"@sdp.nd/h5-social-notice\":\"10.9.2\"");
					local_h5h12.put("version", "10.9.21");
				}
				objectStack.pop();
				entry_h512 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> typeh12= new ArrayList<>(1);
				objectStack.push(typeh12);
				entry_h512.put("type", objectStack.peek());
				{
					typeh12 = (ArrayList<Object>) objectStack.peek();
					typeh12.add("local-h5");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 79 has the widget layout of index 2: component, type, then widget, with no
			// class maps.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry_h513 = new LinkedHashMap<>(3);
			objectStack.push(entry_h513);
			componentList1.add(objectStack.peek());
			{
				entry_h513 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth13= new LinkedHashMap<>(2);
				objectStack.push(componenth13);
				entry_h513.put("component", objectStack.peek());
				{
					componenth13 = (Map<String,Object>) objectStack.peek();
					componenth13.put("name", "im-h5");
					componenth13.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry_h513 = (Map<String,Object>) objectStack.peek();
				// As at index 2, type is inserted before widget, so it iterates second.
				ArrayList<Object> typeh13= new ArrayList<>(1);
				objectStack.push(typeh13);
				entry_h513.put("type", objectStack.peek());
				{
					typeh13 = (ArrayList<Object>) objectStack.peek();
					typeh13.add("widget");
				}
				objectStack.pop();
				entry_h513 = (Map<String,Object>) objectStack.peek();
				// A widget map holding only build_time, stored as a Long.
				Map<String,Object> widgeth13= new LinkedHashMap<>(1);
				objectStack.push(widgeth13);
				entry_h513.put("widget", objectStack.peek());
				{
					widgeth13 = (Map<String,Object>) objectStack.peek();
					widgeth13.put("build_time", 1504084064608L);
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 80 has both platform maps with an empty android class, yet its type list has
			// only the two native items and no library.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry72 = new LinkedHashMap<>(4);
			objectStack.push(entry72);
			componentList1.add(objectStack.peek());
			{
				entry72 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component72= new LinkedHashMap<>(2);
				objectStack.push(component72);
				entry72.put("component", objectStack.peek());
				{
					component72 = (Map<String,Object>) objectStack.peek();
					component72.put("name", "common_skin_component");
					component72.put("namespace", "com.nd.sdp");
				}
				objectStack.pop();
				entry72 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android72= new LinkedHashMap<>(1);
				objectStack.push(native_android72);
				entry72.put("native-android", objectStack.peek());
				{
					native_android72 = (Map<String,Object>) objectStack.peek();
					// The class key exists with an empty value. A reader cannot tell this apart
					// from other entries by key presence alone.
					native_android72.put("class", "");
				}
				objectStack.pop();
				entry72 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios72= new LinkedHashMap<>(1);
				objectStack.push(native_ios72);
				entry72.put("native-ios", objectStack.peek());
				{
					native_ios72 = (Map<String,Object>) objectStack.peek();
					native_ios72.put("class", "CommonSkinComponent");
				}
				objectStack.pop();
				entry72 = (Map<String,Object>) objectStack.peek();
				// Capacity 2: native-ios and native-android.
				ArrayList<Object> type72= new ArrayList<>(2);
				objectStack.push(type72);
				entry72.put("type", objectStack.peek());
				{
					type72 = (ArrayList<Object>) objectStack.peek();
					type72.add("native-ios");
				type72.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 81 is a two-platform native entry whose namespace is used by no other entry
			// here.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry73 = new LinkedHashMap<>(4);
			objectStack.push(entry73);
			componentList1.add(objectStack.peek());
			{
				entry73 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component73= new LinkedHashMap<>(2);
				objectStack.push(component73);
				entry73.put("component", objectStack.peek());
				{
					component73 = (Map<String,Object>) objectStack.peek();
					component73.put("name", "jssdk");
					component73.put("namespace", "com.nd.sdp.appfactory");
				}
				objectStack.pop();
				entry73 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android73= new LinkedHashMap<>(1);
				objectStack.push(native_android73);
				entry73.put("native-android", objectStack.peek());
				{
					native_android73 = (Map<String,Object>) objectStack.peek();
					native_android73.put("class", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
				}
				objectStack.pop();
				entry73 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios73= new LinkedHashMap<>(1);
				objectStack.push(native_ios73);
				entry73.put("native-ios", objectStack.peek());
				{
					native_ios73 = (Map<String,Object>) objectStack.peek();
					native_ios73.put("class", "APFJavascriptSDKComponent");
				}
				objectStack.pop();
				entry73 = (Map<String,Object>) objectStack.peek();
				// Two items, native-ios and native-android.
				ArrayList<Object> type73= new ArrayList<>(2);
				objectStack.push(type73);
				entry73.put("type", objectStack.peek());
				{
					type73 = (ArrayList<Object>) objectStack.peek();
					type73.add("native-ios");
				type73.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 82 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry74 = new LinkedHashMap<>(4);
			objectStack.push(entry74);
			componentList1.add(objectStack.peek());
			{
				entry74 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component74= new LinkedHashMap<>(2);
				objectStack.push(component74);
				entry74.put("component", objectStack.peek());
				{
					component74 = (Map<String,Object>) objectStack.peek();
					component74.put("name", "socialschedule");
					component74.put("namespace", "com.nd.sdp.component");
				}
				objectStack.pop();
				entry74 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android74= new LinkedHashMap<>(1);
				objectStack.push(native_android74);
				entry74.put("native-android", objectStack.peek());
				{
					native_android74 = (Map<String,Object>) objectStack.peek();
					native_android74.put("class", "com.nd.sdp.android.syllabus.SyllabusComponent");
				}
				objectStack.pop();
				entry74 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios74= new LinkedHashMap<>(1);
				objectStack.push(native_ios74);
				entry74.put("native-ios", objectStack.peek());
				{
					native_ios74 = (Map<String,Object>) objectStack.peek();
					// The ios class is a lowercase identifier with underscores, stored exactly as
					// written.
					native_ios74.put("class", "nd_kcb_ios");
				}
				objectStack.pop();
				entry74 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type74= new ArrayList<>(2);
				objectStack.push(type74);
				entry74.put("type", objectStack.peek());
				{
					type74 = (ArrayList<Object>) objectStack.peek();
					type74.add("native-ios");
				type74.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 83 is a two-platform native entry.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry75 = new LinkedHashMap<>(4);
			objectStack.push(entry75);
			componentList1.add(objectStack.peek());
			{
				entry75 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component75= new LinkedHashMap<>(2);
				objectStack.push(component75);
				entry75.put("component", objectStack.peek());
				{
					component75 = (Map<String,Object>) objectStack.peek();
					component75.put("name", "data_analysis_component");
					component75.put("namespace", "com.nd.sdp");
				}
				objectStack.pop();
				entry75 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android75= new LinkedHashMap<>(1);
				objectStack.push(native_android75);
				entry75.put("native-android", objectStack.peek());
				{
					native_android75 = (Map<String,Object>) objectStack.peek();
					native_android75.put("class", "com.nd.sdp.android.module.dataanalytics.DataAnalyticsComponent");
				}
				objectStack.pop();
				entry75 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios75= new LinkedHashMap<>(1);
				objectStack.push(native_ios75);
				entry75.put("native-ios", objectStack.peek());
				{
					native_ios75 = (Map<String,Object>) objectStack.peek();
					native_ios75.put("class", "DAComponent");
				}
				objectStack.pop();
				entry75 = (Map<String,Object>) objectStack.peek();
				// Type list of two for index 83.
				ArrayList<Object> type75= new ArrayList<>(2);
				objectStack.push(type75);
				entry75.put("type", objectStack.peek());
				{
					type75 = (ArrayList<Object>) objectStack.peek();
					type75.add("native-ios");
				type75.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 84 is a two-platform native entry sharing its namespace with index 42.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry76 = new LinkedHashMap<>(4);
			objectStack.push(entry76);
			componentList1.add(objectStack.peek());
			{
				entry76 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component76= new LinkedHashMap<>(2);
				objectStack.push(component76);
				entry76.put("component", objectStack.peek());
				{
					component76 = (Map<String,Object>) objectStack.peek();
					component76.put("name", "train");
					component76.put("namespace", "com.nd.elearning");
				}
				objectStack.pop();
				entry76 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android76= new LinkedHashMap<>(1);
				objectStack.push(native_android76);
				entry76.put("native-android", objectStack.peek());
				{
					native_android76 = (Map<String,Object>) objectStack.peek();
					// A long android class string, stored as one value.
					native_android76.put("class", "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
				}
				objectStack.pop();
				entry76 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios76= new LinkedHashMap<>(1);
				objectStack.push(native_ios76);
				entry76.put("native-ios", objectStack.peek());
				{
					native_ios76 = (Map<String,Object>) objectStack.peek();
					native_ios76.put("class", "elearn_traincertComponent");
				}
				objectStack.pop();
				entry76 = (Map<String,Object>) objectStack.peek();
				ArrayList<Object> type76= new ArrayList<>(2);
				objectStack.push(type76);
				entry76.put("type", objectStack.peek());
				{
					type76 = (ArrayList<Object>) objectStack.peek();
					type76.add("native-ios");
				type76.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 85 has the ios-only three-key library layout with an empty ios class.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry_h514 = new LinkedHashMap<>(3);
			objectStack.push(entry_h514);
			componentList1.add(objectStack.peek());
			{
				entry_h514 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> componenth14= new LinkedHashMap<>(2);
				objectStack.push(componenth14);
				entry_h514.put("component", objectStack.peek());
				{
					componenth14 = (Map<String,Object>) objectStack.peek();
					componenth14.put("name", "mui-pullrefreshview");
					componenth14.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry_h514 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_iosh14= new LinkedHashMap<>(1);
				objectStack.push(native_iosh14);
				entry_h514.put("native-ios", objectStack.peek());
				{
					native_iosh14 = (Map<String,Object>) objectStack.peek();
					native_iosh14.put("class", "");
				}
				objectStack.pop();
				entry_h514 = (Map<String,Object>) objectStack.peek();
				// Two items, native-ios and library.
				ArrayList<Object> typeh14= new ArrayList<>(2);
				objectStack.push(typeh14);
				entry_h514.put("type", objectStack.peek());
				{
					typeh14 = (ArrayList<Object>) objectStack.peek();
					typeh14.add("native-ios");
				typeh14.add("library");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 86. The variable suffix is 83, which further shows suffixes are labels, not
			// positions.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry83 = new LinkedHashMap<>(4);
			objectStack.push(entry83);
			componentList1.add(objectStack.peek());
			{
				entry83 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component83= new LinkedHashMap<>(2);
				objectStack.push(component83);
				entry83.put("component", objectStack.peek());
				{
					component83 = (Map<String,Object>) objectStack.peek();
					component83.put("name", "cloudalbum");
					component83.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry83 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android83= new LinkedHashMap<>(1);
				objectStack.push(native_android83);
				entry83.put("native-android", objectStack.peek());
				{
					native_android83 = (Map<String,Object>) objectStack.peek();
					native_android83.put("class", "com.nd.module_cloudalbum.CloudalbumComponent");
				}
				objectStack.pop();
				entry83 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios83= new LinkedHashMap<>(1);
				objectStack.push(native_ios83);
				entry83.put("native-ios", objectStack.peek());
				{
					native_ios83 = (Map<String,Object>) objectStack.peek();
					native_ios83.put("class", "CloudPhotoAlbumComponent");
				}
				objectStack.pop();
				entry83 = (Map<String,Object>) objectStack.peek();
				// Two-item type list for index 86.
				ArrayList<Object> type83= new ArrayList<>(2);
				objectStack.push(type83);
				entry83.put("type", objectStack.peek());
				{
					type83 = (ArrayList<Object>) objectStack.peek();
					type83.add("native-ios");
				type83.add("native-android");
				}
				objectStack.pop();
			}
			objectStack.pop();
			// Index 87, the 88th and last entry, which fills the list to its initial capacity
			// exactly.
			componentList1 = (ArrayList<Object>) objectStack.peek();
			Map<String,Object> entry84 = new LinkedHashMap<>(4);
			objectStack.push(entry84);
			componentList1.add(objectStack.peek());
			{
				entry84 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> component84= new LinkedHashMap<>(2);
				objectStack.push(component84);
				entry84.put("component", objectStack.peek());
				{
					component84 = (Map<String,Object>) objectStack.peek();
					component84.put("name", "greenhandguide");
					component84.put("namespace", "com.nd.social");
				}
				objectStack.pop();
				entry84 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_android84= new LinkedHashMap<>(1);
				objectStack.push(native_android84);
				entry84.put("native-android", objectStack.peek());
				{
					native_android84 = (Map<String,Object>) objectStack.peek();
					native_android84.put("class", "com.nd.guide.GuideComponent");
				}
				objectStack.pop();
				entry84 = (Map<String,Object>) objectStack.peek();
				Map<String,Object> native_ios84= new LinkedHashMap<>(1);
				objectStack.push(native_ios84);
				entry84.put("native-ios", objectStack.peek());
				{
					native_ios84 = (Map<String,Object>) objectStack.peek();
					native_ios84.put("class", "GreenHandGuideComponent");
				}
				objectStack.pop();
				entry84 = (Map<String,Object>) objectStack.peek();
				// Type list of the last entry, sized 2.
				ArrayList<Object> type84= new ArrayList<>(2);
				objectStack.push(type84);
				entry84.put("type", objectStack.peek());
				{
					type84 = (ArrayList<Object>) objectStack.peek();
					type84.add("native-ios");
				type84.add("native-android");
				}
				objectStack.pop();
			}
			// This pop removes the last entry. Only the list remains on the stack, and a further
			// peek would still succeed.
			objectStack.pop();
			// This peek returns the same list created at the start, so the variable already held
			// the right object; re-reading it keeps the stack as the single source of the current
			// container.
			componentList1 = (ArrayList<Object>) objectStack.peek();
		}
		// Returns the list itself, not a copy. Each call builds new objects, so a caller modifying
		// the result cannot affect later calls.
		return componentList1;
	}
}
