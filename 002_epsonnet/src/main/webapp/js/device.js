/* Device screens: fills the status images of a device list (img class "devStatus", title "d" and the
   device id) from the DeviceConsumablesInfo servlet, and shows the data of a map from the DeviceMap
   servlet. ctx is the context path. */
function loadDeviceStatus(ctx) {
    var tracker = "" + new Date().getTime();
    var imgs = document.getElementsByTagName("img");
    for (var i = 0; i < imgs.length; i++) {
        if (imgs[i].className == "devStatus") {
            fetchDeviceStatus(ctx, imgs[i], tracker);
        }
    }
}
function fetchDeviceStatus(ctx, img, tracker) {
    var req = new XMLHttpRequest();
    req.open("GET", ctx + "/DeviceConsumablesInfo?pid=status&did=" + img.title.substring(1) + "&ReqTracker=" + tracker, true);
    req.onreadystatechange = function() {
        if (req.readyState == 4 && req.responseXML != null) {
            var s = req.responseXML.getElementsByTagName("status");
            if (s.length > 0 && s[0].firstChild != null) {
                img.src = ctx + s[0].firstChild.nodeValue;
            }
        }
    };
    req.send(null);
}
function loadMapData(ctx, mapId, target) {
    var req = new XMLHttpRequest();
    req.open("GET", ctx + "/DeviceMap?pid=ja/13&gid=" + mapId, true);
    req.onreadystatechange = function() {
        if (req.readyState == 4) {
            document.getElementById(target).appendChild(document.createTextNode(req.responseText));
        }
    };
    req.send(null);
}
