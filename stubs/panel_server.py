#!/usr/bin/env python3
"""Stand-in for an IPTV panel (Xtream Codes style), for tests and manual runs on this machine.

    python3 stubs/panel_server.py PORT      # binds 127.0.0.1:PORT

Data beside this file: panel/accounts.json (logins) and panel/library.json (live categories,
channels and their show titles). Endpoints:
  player_api.php?username=&password=                   login: user_info (auth 1 or 0) + server_info
  player_api.php?...&action=get_live_categories|get_live_streams   (a valid login, else 401)
  xmltv.php?username=&password=                        XMLTV guide around the current time
More endpoints: add a function to ROUTES.
"""
import json
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlparse
from xml.sax.saxutils import escape, quoteattr

DATA = Path(__file__).resolve().parent / "panel"


def load(name):
    return json.loads((DATA / name).read_text())


def account(q):
    return next((a for a in load("accounts.json")
                 if a["username"] == q.get("username") and a["password"] == q.get("password")), None)


def player_api(handler, q):
    acc = account(q)
    if acc is None:
        return 401 if q.get("action") else 200, "application/json", json.dumps({"user_info": {"auth": 0}})
    lib, now = load("library.json"), int(time.time())
    if q.get("action") == "get_live_categories":
        return 200, "application/json", json.dumps(lib["categories"])
    if q.get("action") == "get_live_streams":
        streams = [{k: v for k, v in ch.items() if k != "shows"} | {
            "stream_type": "live", "stream_icon": "", "added": str(now), "custom_sid": "",
            "tv_archive": 0, "direct_source": "", "tv_archive_duration": 0} for ch in lib["channels"]]
        return 200, "application/json", json.dumps(streams)
    if q.get("action"):
        return 400, "application/json", json.dumps({"error": "unknown action"})
    host, port = handler.server.server_address[:2]
    return 200, "application/json", json.dumps({
        "user_info": {
            "username": acc["username"], "password": acc["password"], "message": "", "auth": 1,
            "status": acc["status"], "exp_date": str(now + acc["days_left"] * 86400),
            "is_trial": acc["is_trial"], "active_cons": "0", "created_at": str(now - 30 * 86400),
            "max_connections": acc["max_connections"], "allowed_output_formats": ["m3u8", "ts"]},
        "server_info": {
            "url": host, "port": str(port), "https_port": "", "server_protocol": "http",
            "rtmp_port": "", "timezone": "UTC", "timestamp_now": now,
            "time_now": time.strftime("%Y-%m-%d %H:%M:%S", time.gmtime(now))}})


def xmltv(handler, q):
    if account(q) is None:
        return 401, "text/plain", "bad login"
    hour = int(time.time()) // 3600 * 3600
    fmt = lambda t: time.strftime("%Y%m%d%H%M%S +0000", time.gmtime(t))
    out = ['<?xml version="1.0" encoding="UTF-8"?>', '<tv generator-info-name="panel stand-in">']
    channels = load("library.json")["channels"]
    for ch in channels:
        out.append(f'<channel id={quoteattr(ch["epg_channel_id"])}><display-name>{escape(ch["name"])}</display-name></channel>')
    for ch in channels:  # one slot an hour: the one before now, the one airing now, three upcoming
        for i, slot in enumerate(range(-1, 4)):
            start = hour + slot * 3600
            out.append(f'<programme start="{fmt(start)}" stop="{fmt(start + 3600)}" channel={quoteattr(ch["epg_channel_id"])}>'
                       f'<title>{escape(ch["shows"][i % len(ch["shows"])])}</title>'
                       f'<desc>{escape(ch["name"])} programme {i + 1}</desc></programme>')
    return 200, "application/xml", "\n".join(out + ["</tv>"])


ROUTES = {"/player_api.php": player_api, "/xmltv.php": xmltv}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        route = ROUTES.get(url.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        code, ctype, body = route(self, q) if route else (404, "text/plain", "not found")
        data = body.encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_POST = do_GET


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print(f"panel stand-in on http://127.0.0.1:{server.server_address[1]}/", flush=True)
    server.serve_forever()
