/*
 * Keeps one WebSocket to a quote push server and routes its messages to PushListener subscribers
 * keyed by "market-code". Two maps mirror each other: listenerSymbols holds the keys each listener
 * follows, and keyListeners holds the listeners for each key. subscribe3 fills both and sends a
 * mark request; unsubscribe empties them and sends a 201 request for keys nobody follows any more.
 * onMessage dispatches by reqtype: ticks and broker sets go to the listeners of their key on the
 * main thread, symbol quotes are batched for one second and merged per key, and server time goes
 * to every subscribed listener.
 */
package com.telrerel.yxg.network.chat;

import android.text.TextUtils;
import android.util.Log;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.finance.PushCallbacks.PushListener;
import com.telrerel.yxg.finance.RequestBuilder;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuotePushClient implements SocketCallback {

  /**
   *行情（社区）推送
   */
  private final OkHttpClient httpClient;
  /**
   * This client is passed in as the SocketCallback, so reconnect requests and received text from
   * the listener land in reconnect and onMessage here.
   */
  private final WebSocketListener socketListener = new MessageSocketListener(this);
  /**
   * Replaced on every reconnect, so later sends go to the newest socket.
   */
  WebSocket webSocket;
  private Request request;
  /**
   * Maps each listener to the keys it follows; unsubscribe walks these keys to clean keyListeners,
   * so both maps must change together.
   */
  final HashMap<PushListener, HashSet<String>> listenerSymbols = new HashMap<>();

  final HashMap<String, HashSet<PushListener>> keyListeners = new HashMap<>();

  /**
   * Merge buffer for a single batch, filled and then cleared on the main thread, so each key
   * delivers only its merged state once per batch.
   */
  final HashMap<String, Symbol> latestSymbols = new HashMap<>();

  private DisposableObserver<List<List<Symbol>>> batchObserver;

  /**
   *
   * 优化订阅Symbol推送
   */
  private PublishSubject<List<Symbol>> batchSubject;
  private CompositeDisposable disposables;

  /**
   * Connects at once and starts the one-second symbol batching pipeline, so a client exists only
   * alongside a connection attempt.
   */
  QuotePushClient(String url) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
      .connectTimeout(3, TimeUnit.SECONDS)
      .writeTimeout(60000, TimeUnit.SECONDS)
      .readTimeout(3, TimeUnit.SECONDS)
      .callTimeout(3, TimeUnit.SECONDS);
    builder.retryOnConnectionFailure(true);
    httpClient = builder.build();
    request = new Request.Builder().url(url).build();
    webSocket = httpClient.newWebSocket(request, socketListener);
    batchObserver = new DisposableObserver<List<List<Symbol>>>(){
      @Override
      public void onNext(final List<List<Symbol>> lists) {
        // The merge runs on the main thread because subscribe and unsubscribe change the same maps
        // there.
        AppContext.getMainHandler().post(new Runnable() {
          @Override
          public void run() {
            for (List<Symbol> list : lists) {
              for (Symbol symbol : list) {
                String key = com.telrerel.yxg.network.chat.QuotePushClient.
                    buildKey(symbol.market,symbol.code);
                // When a key arrives several times within one second, the later pushes are folded
                // into the first Symbol by copyPush instead of replacing it; two pushes for
                // "1-600000" leave a single object.
                if (latestSymbols.containsKey(key)) {
                  latestSymbols.get(key).copyPush(symbol);
                } else {
                  latestSymbols.put(key, symbol);
                }
              }
            }
            for (Map.Entry<PushListener,HashSet<String>> entry : listenerSymbols.entrySet()) {
              // Each listener receives one list holding only its own keys that had a push in this
              // batch, and a listener with none gets no call.
              ArrayList<Symbol> symbols = new ArrayList<>();
              for (String key : entry.getValue()) {
                if (latestSymbols.containsKey(key)) symbols.add(latestSymbols.get(key));
              }
              if (!StringUtils2.isEmpty(symbols)) entry.getKey().onQuoteListPush(symbols);
            }
            // Emptied after delivery, so the next batch starts fresh and stale quotes are not sent
            // again.
            latestSymbols.clear();
          }
        });
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    };
    // buffer emits every 1000 ms a list of all symbol lists received in that window, possibly
    // empty; an empty batch leads to no listener call.
    batchSubject = PublishSubject.create();
    batchSubject.buffer(1000, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(batchObserver);
    disposables = new CompositeDisposable();
    disposables.add(batchObserver);
  }

  /**
   * Key format shared by all three maps; market 1 with code 600000 gives "1-600000", and keyToMark
   * reverses it.
   */
  public static String buildKey(int marketId, String code){
    return marketId + "-" + code;
  }

  /**
   * The request is replaced first so that reconnect opens the new socket on the new URL.
   */
  public final void changeUrl(String url) {
    this.request = new Request.Builder().url(url).build();
    reconnect();
  }

  /**
   * 重新连接
   */
  @Override
  public final void reconnect() {
    // The old socket is closed with normal-closure code 1000 before a new one opens; the shared
    // socketListener keeps its retry state across sockets.
    webSocket.close(1000, "net");
    webSocket = httpClient.newWebSocket(request, socketListener);
    // A fresh socket starts with no server-side subscriptions, so every key that still has
    // listeners is requested again; marks rebuilt by keyToMark carry only market and code.
    ArrayList<SymbolMark> symbolMarks = new ArrayList<>();
    for (Map.Entry<String,HashSet<PushListener>> entry : keyListeners.entrySet()) {
      symbolMarks.add(keyToMark(entry.getKey()));
    }
    JSONObject requestJson = RequestBuilder.buildMarkRequest(symbolMarks);
    webSocket.send(requestJson.toString());
  }

  /**
   * 接收消息处理
   */
  @Override
  public final void onMessage(String message) {
    // Text that is not valid JSON is logged and dropped.
    JSONObject json = null;
    try {
      json = new JSONObject(message);
    } catch (JSONException e) {
      LogUtils.e(e.getMessage());
      return;
    }
    int reqId = json.optInt("reqid");
    int reqType = json.optInt("reqtype");
    String serverTime = json.optString("servertime");
    JSONObject data = json.optJSONObject("data");
    // reqtype 251 carries ticks, 250 symbol quotes, 252 a broker set, and 200 to 202 a server
    // time; any other value is ignored.
    if (reqType == 251 && data != null && !data.isNull("tick") ) {
      final List<TickPush> ticks = parseTicks(json, "tick", serverTime);
      if (!StringUtils2.isEmpty(ticks)) {
        AppContext.getMainHandler().post(new Runnable() {
          @Override
          public void run() {
            for (TickPush tickPush : ticks) {
              HashSet<PushListener> pushListeners = keyListeners.get(
                  buildKey(tickPush.marketId, tickPush.code));
              // Ticks with no listeners are skipped, and later ticks in this message are still
              // dispatched.
              if (StringUtils2.isEmpty(pushListeners)) {
                continue;
              }
              for (PushListener listener : pushListeners) {
                if (listener != null) {
                  // Each tick goes to each listener of its key as a separate one-element list.
                  ArrayList<TickPush> tickPushes = new ArrayList<>();
                  tickPushes.add(tickPush);
                  listener.onTickListPush(tickPushes);
                }
              }
            }
          }
        });
      }
    } else if (reqType == 250 && data != null && !data.isNull("symbol")) {
      List<Symbol> symbols = parseSymbols(json, "symbol", serverTime);
      if (!StringUtils2.isEmpty(symbols)) {
        // Symbols are not delivered here; the subject holds them for the batch observer, so
        // listeners see them up to about a second later.
        batchSubject.onNext(symbols);
      }
    }else if(reqType == 252 && data != null){
      try {
        final BrokerSet brokerSet = JsonUtil.jsonToBean(data.toString(), BrokerSet.class);
        // An empty conversion result ends handling without posting anything; conversion failures
        // are caught below and only printed.
        if(StringUtils2.isEmpty(brokerSet)){
          return;
        }
        AppContext.getMainHandler().post(new Runnable() {
          @Override
          public void run() {
            final HashSet<PushListener> listeners = keyListeners.get(buildKey(brokerSet.market, brokerSet.code));
            if (!StringUtils2.isEmpty(listeners)) {
              for (PushListener listener : listeners) {
                if (listener != null) listener.onBrokerSetPush(brokerSet);
              }
            }
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (reqType == 200 || reqType == 201 || reqType == 202) {
      // Uses the local clock, formatted with seconds, when the message has no servertime.
      final String time = json.optString("servertime", DateTimeUtils.formatFullWithSecond.format(
        new Date()));
      AppContext.getMainHandler().post(new Runnable() {
        @Override
        public void run() {
          // Sent once to every listener that has subscribed, whatever symbols it follows.
          for (Map.Entry<PushListener, HashSet<String>> entry : listenerSymbols.entrySet()) {
            Log.i("serverTime","socket下发推送servertime"+time);
            entry.getKey().onServerTimePush(time);
          }
        }
      });
    }
  }

  /**
   * Each tick takes the message servertime, or its own time when the message has none. Any
   * failure, such as a missing data object or array, drops the whole push and returns an empty
   * list.
   */
  private static List<TickPush> parseTicks(JSONObject response, String key, String serverTime) {

    try {
      JSONObject data = response.optJSONObject("data");
      JSONArray tick = data.optJSONArray(key);
      int size = tick.length();
      final List<TickPush> list = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        JSONObject json = tick.optJSONObject(i);
        TickPush tickPush = JsonUtil.jsonToBean(json.toString(), TickPush.class);
        tickPush.serverTime = !TextUtils.isEmpty(serverTime) ? serverTime : tickPush.time;
        list.add(tickPush);
      }
      return list;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return new ArrayList<>(0);
  }

  /**
   * Follows the same rules as parseTicks for symbol quotes, including the empty list on any
   * failure.
   */
  private static List<Symbol> parseSymbols(JSONObject response, String key, String serverTime){
    try {
      JSONObject data = response.optJSONObject("data");
      JSONArray symbolArray = data.optJSONArray(key);
      int size = symbolArray.length();
      List<Symbol> list = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        JSONObject json = symbolArray.optJSONObject(i);
        Symbol symbol = JsonUtil.jsonToBean(json.toString(), Symbol.class);
        symbol.serverTime = !TextUtils.isEmpty(serverTime) ? serverTime : symbol.time;
        list.add(symbol);
      }
      return list;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return new ArrayList<>(0);
  }

  /**
   * Changes the marks in place and returns the same list. Checks run in order, so a market that is
   * an index or block gets type 1 before any other test, and a market matching none keeps its
   * existing pushType.
   */
  private static List<SymbolMark> assignPushTypes(List<SymbolMark> symbolMarks) {
    for (SymbolMark symbolMark : symbolMarks) {
      if (Stocks.isIndex(symbolMark.marketId) || Stocks.isBlockMarket(symbolMark.marketId)) {
        symbolMark.pushType = 1;
      } else if (Stocks.isHSMarket(symbolMark.marketId)) {
        symbolMark.pushType = 3;
      } else if (Stocks.isHKStock(symbolMark.marketId)) {
        symbolMark.pushType = 7;
      } else if (Stocks.isFutures(symbolMark.marketId)) {
        symbolMark.pushType = 3;
      }
    }
    return symbolMarks;
  }


  /**
   * Sends every given mark even when some keys already have listeners, then records the keys.
   * QuoteSocketManager calls it from a main-handler task, keeping map access on one thread.
   */
  public final void subscribe3(List<SymbolMark> marks,final PushListener listener) {
    HashSet<String> symbolKeys = new HashSet<>();
    JSONObject request = RequestBuilder.buildMarkRequest(assignPushTypes(marks));
    webSocket.send(request.toString());
    for (SymbolMark mark : marks) {
      symbolKeys.add(buildKey(mark.marketId,mark.code));
    }
    if (listenerSymbols.containsKey(listener)) {
      listenerSymbols.get(listener).addAll(symbolKeys);
    } else {
      listenerSymbols.put(listener, symbolKeys);
    }
    for (String key : symbolKeys) {
      HashSet<PushListener> listeners = keyListeners.get(key);
      // The listener set for a key is reused or newly created; as it is a HashSet, subscribing the
      // same listener to a key twice stores it once.
      if (StringUtils2.isEmpty(listeners)) listeners = new HashSet<>();
      listeners.add(listener);
      keyListeners.put(key, listeners);
    }
  }

  /**
   * Posted to the main handler so that it runs after any subscribe task already posted there,
   * keeping map changes in call order.
   */
  public final void unsubscribe(final PushListener listener) {
    AppContext.getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        if (StringUtils2.isEmpty(listener)) return;
        HashSet<String> symbolKeys = listenerSymbols.get(listener);
        if (symbolKeys == null) return;
        ArrayList<SymbolMark> unsubSymbolMarks = new ArrayList<>();
        for (String key : symbolKeys) {
          HashSet<PushListener> listeners = keyListeners.get(key);
          listeners.remove(listener);
          // Only keys left with no listener are unsubscribed on the server and dropped from the
          // batch buffer; keys shared with other listeners stay live.
          if (listeners.isEmpty()) {
            unsubSymbolMarks.add(keyToMark(key));
            keyListeners.remove(key);
            latestSymbols.remove(key);
          } else {
            keyListeners.put(key, listeners);
          }
        }
        if (!StringUtils2.isEmpty(unsubSymbolMarks)) {
          // Sends reqtype 201 with the marks of the abandoned keys, and only when at least one key
          // became unused.
          JSONObject requestJson = RequestBuilder.buildRequestWithArray(201,
                  0, "", RequestBuilder.buildMarkArray(unsubSymbolMarks));
          webSocket.send(requestJson.toString());
        }
        listenerSymbols.remove(listener);
      }
    });
  }

  /**
   * Splits on '-', so "1-600000" gives market 1 and code 600000; only the text between the first
   * and second '-' becomes the code.
   */
  public static SymbolMark keyToMark(String key){
    String[] keys = key.split("-");
    int marketId = Integer.parseInt(keys[0]);
    return new SymbolMark(marketId, keys[1]);
  }
}
