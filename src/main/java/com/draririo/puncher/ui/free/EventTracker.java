package com.draririo.puncher.ui.free;

import com.android.launcher3.StringFog;

import java.util.Map;

import kotlin.Pair;

public abstract class EventTracker {
   public static boolean onceLogged;
   public static boolean onlyOnceLogged;
   public static boolean firstTimeLogged;
   public static boolean singleShotLogged;

   public static final void logEventWithExtra(EventDispatcher dispatcher, String source, String type, String extra) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(source, StringFog.decrypt("", ""));
      k95.g(type, StringFog.decrypt("", ""));
      k95.g(extra, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), source), new Pair(StringFog.decrypt("", ""), type), n3c.a(StringFog.decrypt("", ""), extra)}));
   }

   public static void logEventWithExtra$default(EventDispatcher dispatcher, String source, String type, String extra, int mask, Object marker) {
      if ((mask & 4) != 0) {
         extra = "";
      }

      logEventWithExtra(dispatcher, source, type, extra);
   }

   public static final void logSimpleEvent(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logBareEvent(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.i());
   }

   public static final void logEventWithSession(EventDispatcher dispatcher, String event, String detail) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(event, StringFog.decrypt("", ""));
      k95.g(detail, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), event), new Pair(StringFog.decrypt("", ""), SettingsStore.INSTANCE.getEventCount()), new Pair(StringFog.decrypt("", ""), detail)}));
   }

   public static final void logEventWithCounter(EventDispatcher dispatcher, String event, String detail) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(event, StringFog.decrypt("", ""));
      k95.g(detail, StringFog.decrypt("", ""));
      SettingsStore store = SettingsStore.INSTANCE;
      // the counter is raised before its new value is sent
      store.setEventCount(store.getEventCount() + 1);
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), event), new Pair(StringFog.decrypt("", ""), store.getEventCount()), new Pair(StringFog.decrypt("", ""), detail)}));
   }

   public static final void logEventWithValue(EventDispatcher dispatcher, String value) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(value, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), im6.f(new Pair(StringFog.decrypt("", ""), value)));
   }

   public static final void logOtherEventWithValue(EventDispatcher dispatcher, String value) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(value, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), im6.f(new Pair(StringFog.decrypt("", ""), value)));
   }

   public static final void logFirstTimeOnly(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      if (!firstTimeLogged) {
         firstTimeLogged = true;
         Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
      }

   }

   public static final void logBareEventAlt(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.i());
   }

   public static final void logEventWithMap(EventDispatcher dispatcher, String value) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(value, StringFog.decrypt("", ""));
      Map params = im6.f(n3c.a(StringFog.decrypt("", ""), value));
      dispatcher.logEvent(StringFog.decrypt("", ""), params);
   }

   public static final void logEventWithLongAndString(EventDispatcher dispatcher, long number, String text) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(text, StringFog.decrypt("", ""));
      Map params = jm6.l(new Pair[]{n3c.a(StringFog.decrypt("", ""), number), n3c.a(StringFog.decrypt("", ""), text)});
      dispatcher.logEvent(StringFog.decrypt("", ""), params);
   }

   public static final void logSimpleEventAlt(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logEventWithIntBool(EventDispatcher dispatcher, int first, boolean flag, int second) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{n3c.a(StringFog.decrypt("", ""), first), n3c.a(StringFog.decrypt("", ""), flag), n3c.a(StringFog.decrypt("", ""), second)}));
   }

   public static final void logEventWithIntBoolAlt(EventDispatcher dispatcher, int first, boolean flag, int second) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{n3c.a(StringFog.decrypt("", ""), first), n3c.a(StringFog.decrypt("", ""), flag), n3c.a(StringFog.decrypt("", ""), second)}));
   }

   public static final void logEventWithTwoStrings(EventDispatcher dispatcher, String first, String second) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(first, StringFog.decrypt("", ""));
      k95.g(second, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second)}));
   }

   public static final void logOnlyOnce(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      if (!onlyOnceLogged) {
         onlyOnceLogged = true;
         Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
      }

   }

   public static final void logEventWithFlags(EventDispatcher dispatcher, String first, String second, String third, boolean flag, String fourth, String extra) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(first, StringFog.decrypt("", ""));
      k95.g(second, StringFog.decrypt("", ""));
      k95.g(third, StringFog.decrypt("", ""));
      k95.g(fourth, StringFog.decrypt("", ""));
      k95.g(extra, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), third), new Pair(StringFog.decrypt("", ""), flag), new Pair(StringFog.decrypt("", ""), fourth), new Pair(StringFog.decrypt("", ""), second), n3c.a(StringFog.decrypt("", ""), extra)}));
   }

   public static void logEventWithFlags$default(EventDispatcher dispatcher, String first, String second, String third, boolean flag, String fourth, String extra, int mask, Object marker) {
      if ((mask & 32) != 0) {
         extra = "";
      }

      logEventWithFlags(dispatcher, first, second, third, flag, fourth, extra);
   }

   public static final void logEventWithSettings(EventDispatcher dispatcher, String first, String second, boolean flag, String extra) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(first, StringFog.decrypt("", ""));
      k95.g(second, StringFog.decrypt("", ""));
      k95.g(extra, StringFog.decrypt("", ""));
      AdInitManager manager = AdInitManager.INSTANCE;
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second), new Pair(StringFog.decrypt("", ""), flag), new Pair(StringFog.decrypt("", ""), ua1.V0((Iterable) manager.getConfigMap().values())), new Pair(StringFog.decrypt("", ""), ua1.V0((Iterable) manager.getCacheMap().values())), new Pair(StringFog.decrypt("", ""), ua1.V0((Iterable) manager.getStatusMap().values())), new Pair(StringFog.decrypt("", ""), ua1.V0((Iterable) manager.getLoadMap().values())), n3c.a(StringFog.decrypt("", ""), extra)}));
   }

   public static void logEventWithSettings$default(EventDispatcher dispatcher, String first, String second, boolean flag, String extra, int mask, Object marker) {
      if ((mask & 8) != 0) {
         extra = "";
      }

      logEventWithSettings(dispatcher, first, second, flag, extra);
   }

   public static final void logEventWithDetails(EventDispatcher dispatcher, String first, String second, String third, int count, String fourth, String fifth, String sixth, String seventh) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(first, StringFog.decrypt("", ""));
      k95.g(second, StringFog.decrypt("", ""));
      k95.g(third, StringFog.decrypt("", ""));
      k95.g(fourth, StringFog.decrypt("", ""));
      k95.g(fifth, StringFog.decrypt("", ""));
      k95.g(sixth, StringFog.decrypt("", ""));
      k95.g(seventh, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second), new Pair(StringFog.decrypt("", ""), third), new Pair(StringFog.decrypt("", ""), count), n3c.a(StringFog.decrypt("", ""), fourth), new Pair(StringFog.decrypt("", ""), fifth), new Pair(StringFog.decrypt("", ""), sixth), new Pair(StringFog.decrypt("", ""), seventh)}));
   }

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

   public static final void validateEventArgs(EventDispatcher dispatcher, String first, String second, Map params, String extra) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(first, StringFog.decrypt("", ""));
      k95.g(second, StringFog.decrypt("", ""));
      k95.g(extra, StringFog.decrypt("", ""));
   }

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
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.i());
   }

   public static final void logEventWithIntAndStrings(EventDispatcher dispatcher, int code, String first, String second) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(first, StringFog.decrypt("", ""));
      k95.g(second, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), code), new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second)}));
   }

   public static final void logEventWithIntAndStringsAlt(EventDispatcher dispatcher, int code, String first, String second) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(first, StringFog.decrypt("", ""));
      k95.g(second, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), code), new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second)}));
   }

   public static final void logAdjustType(EventDispatcher dispatcher, String type, int value) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(type, StringFog.decrypt("", ""));
      dispatcher.logEvent("adjust_Get_Tye_" + type, jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), type), new Pair(StringFog.decrypt("", ""), value)}));
   }

   public static final void logEmptyParamsEvent(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.i());
   }

   public static final void logNoParamsEvent(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.i());
   }

   public static final void logStaticEvent(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.i());
   }

   public static final void logDefaultEvent(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logEventWithPair(EventDispatcher dispatcher, String key, String value) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      k95.g(key, StringFog.decrypt("", ""));
      k95.g(value, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), key), new Pair(StringFog.decrypt("", ""), value)}));
   }

   public static final void logFixedEvent(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.i());
   }

   public static final void logSingleShot(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      if (!singleShotLogged) {
         singleShotLogged = true;
         Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
      }

   }

   public static final void logOnce(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      if (!onceLogged) {
         onceLogged = true;
         Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
      }

   }

   public static final void logBasicEvent(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logQuickEvent(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logMarkerEvent(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logDefaultParamsEvent(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logNoArgEvent(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logBareEventB(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.i());
   }

   public static final void logBareEventC(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.i());
   }

   public static final void logSetupPageShow(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logStartClick(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logDialogRequestClick(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logDialogIgnoreClick(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logDialogShow(EventDispatcher dispatcher) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      Analytics.logEvent$default(dispatcher, StringFog.decrypt("", ""), null, 2, null);
   }

   public static final void logEventWithNote(EventDispatcher dispatcher, String first, String second) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second)}));
   }

   public static final void logEventWithOptionals(EventDispatcher dispatcher, String first, String second) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second)}));
   }

   public static final void logEventWithResult(EventDispatcher dispatcher, String first, String second, boolean flag) {
      k95.g(dispatcher, StringFog.decrypt("", ""));
      dispatcher.logEvent(StringFog.decrypt("", ""), jm6.l(new Pair[]{new Pair(StringFog.decrypt("", ""), first), new Pair(StringFog.decrypt("", ""), second), new Pair(StringFog.decrypt("", ""), flag)}));
   }
}
