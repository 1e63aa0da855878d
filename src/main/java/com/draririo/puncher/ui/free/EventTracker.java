/*
 * Turns calls from the app into analytics events. Each static method checks its non-null
 * arguments, builds a key-to-value map from its parameters and hands it with one event name to
 * EventDispatcher.logEvent. Methods that have no map of their own go through
 * Analytics.logEvent$default instead. Event names and map keys come from StringFog.decrypt on
 * every call. A few methods also read shared state: the event count in SettingsStore.INSTANCE and
 * four maps of AdInitManager.INSTANCE. Four static flags make some events fire at most once, and
 * the $default methods fill in omitted trailing strings before forwarding to the full method.
 */
package com.draririo.puncher.ui.free;

import com.android.launcher3.StringFog;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * All members are static and the class is abstract, so it is never instantiated; callers use the
 * methods as plain functions that take the dispatcher first.
 */
public abstract class EventTracker {
   /**
    * Each of the four flags guards one once-only method: logOnce, logOnlyOnce, logFirstTimeOnly
    * and logSingleShot. Each starts false and is set true on the first call, and nothing in this
    * class clears it. The guard lasts as long as the class stays loaded and is not saved across a
    * process restart; being public, other code can read or reset it.
    */
   public static boolean onceLogged;
   public static boolean onlyOnceLogged;
   public static boolean firstTimeLogged;
   public static boolean singleShotLogged;

   /**
    * Sends one event with three entries, source, type and extra, in that order. All four arguments
    * must be non-null, or checkNotNullParameter throws before anything is sent.
    */
   public static final void logEventWithExtra(EventDispatcher dispatcher, String source, String type, String extra) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(source, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(type, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(extra, StringFog.decrypt("", ""));
      // new Pair and TuplesKt.to build the same kind of Pair, so mixing the two forms here has no
      // effect on the map.
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), source), new Pair(StringFog.decrypt("", ""), type), TuplesKt.to(StringFog.decrypt("", ""), extra)}));
   }

   /**
    * Kotlin default-argument bridge. Mask bits count the parameters after dispatcher, so source is
    * 1, type 2 and extra 4. With mask 4, extra becomes an empty string. Other bits change nothing,
    * because source and type have no default.
    */
   public static void logEventWithExtra$default(EventDispatcher dispatcher, String source, String type, String extra, int mask, Object marker) {
      if ((mask & 4) != 0) {
         extra = "";
      }

      logEventWithExtra(dispatcher, source, type, extra);
   }

   /**
    * Sends a fixed event with no map of its own. The null in the parameter slot, together with
    * mask 2, tells Analytics.logEvent$default that the map argument was left out, so the default
    * declared there is used rather than anything chosen here.
    */
   public static final void logSimpleEvent(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   /**
    * Passes MapsKt.emptyMap directly, so the dispatcher receives an empty map instead of the
    * default that Analytics would supply on the logSimpleEvent path.
    */
   public static final void logBareEvent(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.emptyMap());
   }

   /**
    * Puts the current SettingsStore event count between event and detail without changing it. Only
    * logEventWithCounter raises that count, so calling this right after logEventWithCounter
    * reports the same number that call sent.
    */
   public static final void logEventWithSession(EventDispatcher dispatcher, String event, String detail) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(event, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(detail, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), event), new Pair(StringFog.decrypt("", ""), SettingsStore.INSTANCE.getEventCount()), new Pair(StringFog.decrypt("", ""), detail)}));
   }

   /**
    * Raises the shared count and reports the raised value. With a stored count of 4, the store is
    * set to 5 and the map carries 5; the sent value is read back through getEventCount, not taken
    * from the local sum.
    */
   public static final void logEventWithCounter(EventDispatcher dispatcher, String event, String detail) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(event, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(detail, StringFog.decrypt("", ""));
      SettingsStore store = SettingsStore.INSTANCE;
      // the counter is raised before its new value is sent
      store.setEventCount(store.getEventCount() + 1);
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), event), new Pair(StringFog.decrypt("", ""), store.getEventCount()), new Pair(StringFog.decrypt("", ""), detail)}));
   }

   /**
    * Has the same shape as logOtherEventWithValue: one entry holding value, under the event name
    * and key that each method decrypts for itself.
    */
   public static final void logEventWithValue(EventDispatcher dispatcher, String value) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(value, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair(StringFog.decrypt("", ""), value)));
   }

   public static final void logOtherEventWithValue(EventDispatcher dispatcher, String value) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(value, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair(StringFog.decrypt("", ""), value)));
   }

   /**
    * Logs its event only on the first call. The flag is set before the send, so if the send
    * throws, the event still counts as logged and a later call does not try again.
    */
   public static final void logFirstTimeOnly(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      if (!firstTimeLogged) {
         firstTimeLogged = true;
         Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
      }

   }

   /**
    * Same shape as logBareEvent: an explicit empty map and no defaults from Analytics.
    */
   public static final void logBareEventAlt(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.emptyMap());
   }

   /**
    * Builds the one-entry map into a local before sending; the result equals passing it inline, as
    * logEventWithValue does.
    */
   public static final void logEventWithMap(EventDispatcher dispatcher, String value) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(value, StringFog.decrypt("", ""));
      Map params = MapsKt.mapOf(TuplesKt.to(StringFog.decrypt("", ""), value));
      dispatcher.logEvent(StringFog.decrypt("", ""), params);
   }

   /**
    * TuplesKt.to boxes number to a Long, so the map holds a Long and a String. Only text is
    * null-checked, since a primitive long cannot be null.
    */
   public static final void logEventWithLongAndString(EventDispatcher dispatcher, long number, String text) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(text, StringFog.decrypt("", ""));
      Map params = MapsKt.mapOf(new Pair[]{TuplesKt.to(StringFog.decrypt("", ""), number), TuplesKt.to(StringFog.decrypt("", ""), text)});
      dispatcher.logEvent(StringFog.decrypt("", ""), params);
   }

   /**
    * Another fixed event on the Analytics default path; the null and mask 2 mean the same as in
    * logSimpleEvent.
    */
   public static final void logSimpleEventAlt(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   /**
    * first, flag and second are boxed to Integer, Boolean and Integer. Only dispatcher is checked,
    * because the other three are primitives.
    */
   public static final void logEventWithIntBool(EventDispatcher dispatcher, int first, boolean flag, int second) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{TuplesKt.to(StringFog.decrypt("", ""), first), TuplesKt.to(StringFog.decrypt("", ""), flag), TuplesKt.to(StringFog.decrypt("", ""), second)}));
   }

   /**
    * Builds the same three boxed values as logEventWithIntBool, under the name and keys this
    * method decrypts.
    */
   public static final void logEventWithIntBoolAlt(EventDispatcher dispatcher, int first, boolean flag, int second) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{TuplesKt.to(StringFog.decrypt("", ""), first), TuplesKt.to(StringFog.decrypt("", ""), flag), TuplesKt.to(StringFog.decrypt("", ""), second)}));
   }

   /**
    * Both strings are checked, then placed first and second in a two-entry map.
    */
   public static final void logEventWithTwoStrings(EventDispatcher dispatcher, String first, String second) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(first, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(second, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second)}));
   }

   /**
    * Same once-only pattern as logFirstTimeOnly but with its own flag, so each guarded event is
    * limited independently of the others.
    */
   public static final void logOnlyOnce(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      if (!onlyOnceLogged) {
         onlyOnceLogged = true;
         Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
      }

   }

   /**
    * The map entries do not follow parameter order: first, third, flag, fourth, then second, then
    * extra. mapOf keeps insertion order, so that is the order a consumer iterating the map sees.
    * flag is boxed to Boolean and is the one argument without a null check.
    */
   public static final void logEventWithFlags(EventDispatcher dispatcher, String first, String second, String third, boolean flag, String fourth, String extra) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(first, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(second, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(third, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(fourth, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(extra, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), third), new Pair(StringFog.decrypt("", ""), flag), new Pair(StringFog.decrypt("", ""), fourth), new Pair(StringFog.decrypt("", ""), second), TuplesKt.to(StringFog.decrypt("", ""), extra)}));
   }

   /**
    * extra is the sixth parameter after dispatcher, hence bit 32. For example, mask 32 sends extra
    * as an empty string, while mask 0 keeps the caller's value.
    */
   public static void logEventWithFlags$default(EventDispatcher dispatcher, String first, String second, String third, boolean flag, String fourth, String extra, int mask, Object marker) {
      if ((mask & 32) != 0) {
         extra = "";
      }

      logEventWithFlags(dispatcher, first, second, third, flag, fourth, extra);
   }

   /**
    * Besides first, second, flag and extra, attaches four lists made from the values of the maps
    * returned by getConfigMap, getCacheMap, getStatusMap and getLoadMap. CollectionsKt.toList
    * copies each values view, so the event holds a snapshot taken at call time and later changes
    * to those maps do not reach it. An empty map yields an empty list.
    */
   public static final void logEventWithSettings(EventDispatcher dispatcher, String first, String second, boolean flag, String extra) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(first, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(second, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(extra, StringFog.decrypt("", ""));
      AdInitManager manager = AdInitManager.INSTANCE;
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second), new Pair(StringFog.decrypt("", ""), flag), new Pair(StringFog.decrypt("", ""), CollectionsKt.toList(manager.getConfigMap().values())), new Pair(StringFog.decrypt("", ""), CollectionsKt.toList(manager.getCacheMap().values())), new Pair(StringFog.decrypt("", ""), CollectionsKt.toList(manager.getStatusMap().values())), new Pair(StringFog.decrypt("", ""), CollectionsKt.toList(manager.getLoadMap().values())), TuplesKt.to(StringFog.decrypt("", ""), extra)}));
   }

   /**
    * extra is the fourth parameter after dispatcher, so bit 8 alone decides whether it is replaced
    * by an empty string.
    */
   public static void logEventWithSettings$default(EventDispatcher dispatcher, String first, String second, boolean flag, String extra, int mask, Object marker) {
      if ((mask & 8) != 0) {
         extra = "";
      }

      logEventWithSettings(dispatcher, first, second, flag, extra);
   }

   /**
    * Sends eight entries in parameter order, with count boxed to Integer between third and fourth.
    * All seven strings must be non-null before the send.
    */
   public static final void logEventWithDetails(EventDispatcher dispatcher, String first, String second, String third, int count, String fourth, String fifth, String sixth, String seventh) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(first, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(second, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(third, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(fourth, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(fifth, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(sixth, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(seventh, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second), new Pair(StringFog.decrypt("", ""), third), new Pair(StringFog.decrypt("", ""), count), TuplesKt.to(StringFog.decrypt("", ""), fourth), new Pair(StringFog.decrypt("", ""), fifth), new Pair(StringFog.decrypt("", ""), sixth), new Pair(StringFog.decrypt("", ""), seventh)}));
   }

   /**
    * Each trailing string has its own bit, 16 for fourth up to 128 for seventh. For example, mask
    * 48 (16 + 32) blanks fourth and fifth and keeps sixth and seventh as passed. A value given in
    * a flagged slot is overwritten even when it is non-null.
    */
   public static void logEventWithDetails$default(EventDispatcher dispatcher, String first, String second, String third, int count, String fourth, String fifth, String sixth, String seventh, int mask, Object marker) {
      if ((mask & 16) != 0) {
         fourth = "";
      }

      if ((mask & 32) != 0) {
         fifth = "";
      }

      if ((mask & 64) != 0) {
         sixth = "";
      }

      if ((mask & 128) != 0) {
         seventh = "";
      }

      logEventWithDetails(dispatcher, first, second, third, count, fourth, fifth, sixth, seventh);
   }

   /**
    * Throws if dispatcher, first, second or extra is null. params is not checked and may be null,
    * and the method sends no event.
    */
   public static final void validateEventArgs(EventDispatcher dispatcher, String first, String second, Map params, String extra) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(first, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(second, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(extra, StringFog.decrypt("", ""));
   }

   /**
    * params is the third parameter after dispatcher (bit 4) and defaults to null; extra is the
    * fourth (bit 8) and defaults to an empty string.
    */
   public static void validateEventArgs$default(EventDispatcher dispatcher, String first, String second, Map params, String extra, int mask, Object marker) {
      if ((mask & 4) != 0) {
         params = null;
      }

      if ((mask & 8) != 0) {
         extra = "";
      }

      validateEventArgs(dispatcher, first, second, params, extra);
   }

   public static final void logPlainEvent(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.emptyMap());
   }

   /**
    * code is boxed to Integer and placed first, ahead of the two checked strings.
    */
   public static final void logEventWithIntAndStrings(EventDispatcher dispatcher, int code, String first, String second) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(first, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(second, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), code), new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second)}));
   }

   /**
    * Same shape as logEventWithIntAndStrings: a boxed code followed by two checked strings.
    */
   public static final void logEventWithIntAndStringsAlt(EventDispatcher dispatcher, int code, String first, String second) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(first, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(second, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), code), new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second)}));
   }

   /**
    * The event name is built at run time from a literal prefix plus type, so each distinct type is
    * sent as a separate event; for example, type "a" goes out as adjust_Get_Tye_a. type is also
    * repeated in the map, next to the boxed value.
    */
   public static final void logAdjustType(EventDispatcher dispatcher, String type, int value) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(type, StringFog.decrypt("", ""));
      dispatcher.logEvent("adjust_Get_Tye_" + type, MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), type), new Pair(StringFog.decrypt("", ""), value)}));
   }

   /**
    * Sends an explicit empty map, like logBareEvent, so the Analytics default is bypassed.
    */
   public static final void logEmptyParamsEvent(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.emptyMap());
   }

   public static final void logNoParamsEvent(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.emptyMap());
   }

   public static final void logStaticEvent(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.emptyMap());
   }

   /**
    * Fixed event on the Analytics default path, with the null map slot and mask 2 as in
    * logSimpleEvent.
    */
   public static final void logDefaultEvent(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   /**
    * Both strings are null-checked and stored as values under two decrypted keys; key is stored as
    * a value here, not used as a map key.
    */
   public static final void logEventWithPair(EventDispatcher dispatcher, String key, String value) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(key, StringFog.decrypt("", ""));
      Intrinsics.checkNotNullParameter(value, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), key), new Pair(StringFog.decrypt("", ""), value)}));
   }

   public static final void logFixedEvent(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.emptyMap());
   }

   /**
    * Once-only through singleShotLogged, set before the send like the other guards.
    */
   public static final void logSingleShot(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      if (!singleShotLogged) {
         singleShotLogged = true;
         Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
      }

   }

   /**
    * Once-only through onceLogged; a second call returns without touching the dispatcher.
    */
   public static final void logOnce(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      if (!onceLogged) {
         onceLogged = true;
         Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
      }

   }

   /**
    * Fixed event with no map, sent through Analytics.logEvent$default so the default declared
    * there applies.
    */
   public static final void logBasicEvent(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logQuickEvent(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logMarkerEvent(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logDefaultParamsEvent(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logNoArgEvent(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   /**
    * Explicit empty map, sent straight to the dispatcher.
    */
   public static final void logBareEventB(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.emptyMap());
   }

   public static final void logBareEventC(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.emptyMap());
   }

   public static final void logSetupPageShow(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logStartClick(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   /**
    * Fixed event on the Analytics default path; it takes no arguments besides the dispatcher.
    */
   public static final void logDialogRequestClick(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logDialogIgnoreClick(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logDialogShow(EventDispatcher dispatcher) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   /**
    * Unlike the string methods above, first and second are not null-checked, so a null reaches the
    * map as a null value; Kotlin's mapOf accepts null values.
    */
   public static final void logEventWithNote(EventDispatcher dispatcher, String first, String second) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second)}));
   }

   /**
    * Same as logEventWithNote: two unchecked strings in a two-entry map, where either may be null.
    */
   public static final void logEventWithOptionals(EventDispatcher dispatcher, String first, String second) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second)}));
   }

   /**
    * first and second are unchecked, as in logEventWithNote; flag is boxed to Boolean and placed
    * last.
    */
   public static final void logEventWithResult(EventDispatcher dispatcher, String first, String second, boolean flag) {
      Intrinsics.checkNotNullParameter(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), MapsKt.mapOf(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second), new Pair(StringFog.decrypt("", ""), flag)}));
   }
}
