/*
 * Built-in script of the composite (JS) indicators, stored by JsInitTask until the server's
 * app_canvas config brings a newer one. KLineHorizontalBaseFragment.executeJS evaluates it and calls
 * entrance.index.getChartsObj(code, symbol, klines, finance, period, fq, permission, flag) with the
 * K-lines, the finance data and the indicator's permission entry as JSON strings; the answer is
 * the JSON of a ZyIndicatorEntity, {"data": ZyIndicatorData}. This one draws no marks: it names the
 * indicator and stamps the time of the last K-line.
 */
var entrance = {
    index: {
        getChartsObj: function (code, symbol, klines, finance, period, fq, permission, flag) {
            var bars = JSON.parse(klines) || [];
            var perm = JSON.parse(permission) || {};
            var last = bars.length > 0 ? bars[bars.length - 1] : null;
            return JSON.stringify({
                data: {
                    time: last ? Number(last.time) || 0 : 0,
                    info: {title: perm.item_name || code}
                }
            });
        }
    }
};
