#!/usr/bin/env python3
"""Stand-in for the app maker's server (PreferenceManager.SERVER_URL), for tests and manual runs
on this machine. Python 3 standard library only; everything it is sent is kept in memory.
Its support AI (ai.php) is a plain stand-in for an AI service, with no model behind it: it answers
each question from fixed rules on the symptom sent ("down" or "buffering") and the figures in it.

    python3 stubs/maker_server.py PORT      # binds 127.0.0.1:PORT

Endpoints (the app's side first, then what support or the web would use):
  GET    rm/<device>.json          remote-support command file; Last-Modified, 304 on
                                   If-Modified-Since, 404 when there is none
  PUT    rm/<device>.json          (support) writes the command file; DELETE removes it
  POST   remote.php  action=rm_reply|rm_done, device_id, ...   kept per device; {"ok", "count"}
  GET    remote.php?action=rm_inbox&device_id=                 (support) what a device sent
  POST   logs.php?source=&device_id=   body = the logs; answers {"code"}: upload number + CRC
  GET    logs.php?code=                (support) the upload under a code: source, device_id, logs
  POST   vpn.php  action=provision|release|status, username    WireGuard tunnel leases
  GET    webstate.php?username=        the account's web settings ({} until set)
  POST   webstate.php?username=        (web) sets them; body = JSON
  POST   api.php?action=art  titles=<one a line>   {"ok", "art": {title: {"backdrop", "logo"}}} from
                                   maker/art.json, addresses on this server; unknown titles left
                                   out; past max_titles only the first are answered, with "limited"
  POST   api.php?action=scores     {"ok", "leagues", "games", "events"} from maker/scores.json; its
                                   start_min/end_min count minutes from this stand-in's start, and
                                   each row gets start, end (epoch ms) and state pre|in|post by now
  POST   api.php?action=popular    {"ok", "streams": [{"stream_id", "viewers"}]}, most viewers first:
                                   what players reported, else maker/popular.json
  POST   api.php?action=watching  stream_id=   (a player) reports one viewer of that stream
  POST   api.php?action=catchup   {"ok", "streams": [stream ids]}: the channels with catch-up, from
                                   maker/catchup.json
  POST   api.php?action=chat_*    watch-party chat (user = the account): nick, enter (presence +
                                   room: messages, present, party), send, leave_presence, leave,
                                   invite, me (invites, held until read), party_start|join_code|
                                   join_room, report; {"ok": false, "error"} when refused
  GET    speedtest.php?bytes=      that many bytes (at most 100 MB; 10 MB by default), to time a download
  POST   speedtest.php             body = any bytes, to time an upload; answers {"bytes": how many}
  POST   ai.php  action=ask, user, kind=down|buffering, details, stream_id, channel_name
                                   {"result", "online", "message"}: the AI's answer, its choices
                                   "Still <kind>" and "It works now"; message ids
                                   increase across the server; offline: result false, no message
  POST   ai.php  action=poll, user, after   {"result", "online", "state", "messages"}: the user's
                                   messages with a higher id (null when none)
  POST   ai.php  action=online, online=0|1  (support) switches the AI off or on
"""
import base64
import json
import os
import re
import sys
import threading
import time
import zlib
from email.utils import formatdate, parsedate_to_datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

LOCK = threading.Lock()
FILES = {}     # device -> (body, mtime in whole seconds)
INBOX = {}     # device -> [params of each rm_* call]
LOGS = []      # [(code, source, device, body)]
LEASES = {}    # username -> server_id
WEB = {}       # username -> JSON text
ART = os.path.join(os.path.dirname(os.path.abspath(__file__)), "maker", "art.json")


def rm_file(handler, q, device, body):
    with LOCK:
        if handler.command == "PUT":
            old = FILES.get(device, (None, 0))[1]
            FILES[device] = (body, max(int(time.time()), old + 1))  # each write is newer than the last
            return 200, {"ok": True}
        if handler.command == "DELETE":
            return (200, {"ok": True}) if FILES.pop(device, None) else (404, {"error": "no file"})
        if device not in FILES:
            return 404, {"error": "no file"}
        text, mtime = FILES[device]
    since = handler.headers.get("If-Modified-Since")
    if since and parsedate_to_datetime(since).timestamp() >= mtime:
        return 304, None
    return 200, text, {"Last-Modified": formatdate(mtime, usegmt=True)}


def remote(handler, q, body):
    action, device = q.get("action"), q.get("device_id")
    if not device:
        return 400, {"error": "device_id missing"}
    with LOCK:
        if action == "rm_inbox":
            return 200, {"messages": INBOX.get(device, [])}
        if action == "rm_reply" and not q.get("text", "").strip():
            return 400, {"error": "text missing"}
        if action not in ("rm_reply", "rm_done"):
            return 400, {"error": "unknown action"}
        INBOX.setdefault(device, []).append(q | {"at": int(time.time())})
        return 200, {"ok": True, "count": len(INBOX[device])}


def logs(handler, q, body):
    with LOCK:
        if handler.command == "GET":
            found = [entry for entry in LOGS if entry[0] == q.get("code")]
            if not found:
                return 404, {"error": "no such code"}
            return 200, dict(zip(("code", "source", "device_id", "logs"), found[0]))
        if not body.strip():
            return 400, {"error": "no logs"}
        code = "%d-%04X" % (len(LOGS) + 1, zlib.crc32(body.encode()) & 0xFFFF)
        LOGS.append((code, q.get("source", ""), q.get("device_id", ""), body))
        return 200, {"code": code}


def vpn(handler, q, body):
    user, action = q.get("username"), q.get("action")
    if not user:
        return 400, {"error": "username missing"}
    with LOCK:
        if action == "provision":
            server_id = LEASES.setdefault(user, len(LEASES) % 3 + 1)
            key = lambda: base64.b64encode(os.urandom(32)).decode()
            host = handler.server.server_address[0]
            config = (f"[Interface]\nPrivateKey = {key()}\nAddress = 10.24.{server_id}.{len(LEASES) + 1}/32\n"
                      f"[Peer]\nPublicKey = {key()}\nAllowedIPs = 0.0.0.0/0\nEndpoint = {host}:{51820 + server_id}\n")
            return 200, {"server_id": server_id, "config": config}
        if action == "release":
            return 200, {"released": LEASES.pop(user, None) is not None}
        if action == "status":
            return 200, {"leased": user in LEASES, "server_id": LEASES.get(user)}
    return 400, {"error": "unknown action"}


def webstate(handler, q, body):
    user = q.get("username")
    if not user:
        return 400, {"error": "username missing"}
    with LOCK:
        if handler.command == "POST":
            WEB[user] = json.dumps(json.loads(body))  # must be JSON
            return 200, {"ok": True}
        return 200, WEB.get(user, "{}")


BOOT_MS = int(time.time() * 1000)
VIEWERS = {}   # stream_id -> reports


def scores(handler, q, body):
    with open(os.path.join(os.path.dirname(ART), "scores.json")) as f:
        data = json.load(f)
    now = time.time() * 1000

    def timed(row):
        start, end = BOOT_MS + row["start_min"] * 60_000, BOOT_MS + row["end_min"] * 60_000
        state = "pre" if now < start else "in" if now < end else "post"
        return {k: v for k, v in row.items() if not k.endswith("_min")} | {"start": start, "end": end, "state": state}
    return 200, {"ok": True, "leagues": data["leagues"], "games": [timed(g) for g in data["games"]],
                 "events": [timed(e) for e in data["events"]]}


def popular(handler, q, body):
    with LOCK:
        if q.get("action") == "watching":
            VIEWERS[int(q["stream_id"])] = VIEWERS.get(int(q["stream_id"]), 0) + 1
            return 200, {"ok": True}
        counted = sorted(VIEWERS.items(), key=lambda kv: -kv[1])
    if counted:
        return 200, {"ok": True, "streams": [{"stream_id": s, "viewers": n} for s, n in counted]}
    with open(os.path.join(os.path.dirname(ART), "popular.json")) as f:
        return 200, {"ok": True} | json.load(f)


def catchup(handler, q, body):
    with open(os.path.join(os.path.dirname(ART), "catchup.json")) as f:
        return 200, {"ok": True} | json.load(f)


API = {"scores": scores, "popular": popular, "watching": popular, "catchup": catchup}


def api(handler, q, body):
    if q.get("action") in API:
        return API[q["action"]](handler, q, body)
    if q.get("action") != "art":
        return 400, {"ok": False, "error": "unknown action"}
    with open(ART) as f:
        data = json.load(f)
    titles = [t for t in q.get("titles", "").split("\n") if t]
    base = "http://" + handler.headers.get("Host", "%s:%d" % handler.server.server_address[:2])
    art = {t: {k: base + v for k, v in data["titles"][t].items()}
           for t in titles[:data["max_titles"]] if t in data["titles"]}
    return 200, {"ok": True, "art": art} | ({"limited": True} if len(titles) > data["max_titles"] else {})


AI = {"online": True, "last_id": 0, "chats": {}}   # chats: user -> [messages]


def ai_answer(q):
    """The rules: the symptom, then what Stream health's figures in details show."""
    name, details = q.get("channel_name") or "this channel", q.get("details", "")
    if q.get("kind") == "down":
        if "BAD_HTTP_STATUS" in details:
            return (f"**{name}** is refused by the panel: the channel is down at its source, not on your "
                    "side. Pick another channel for now; it usually comes back within the hour.")
        if "IO_NETWORK" in details:
            return "Your device cannot reach the channel server. Check the internet connection, then try again."
        return (f"**{name}** does not start. Switch to another channel and back; if it still fails, turn "
                "on Software decoding in Settings, or send logs from Stream health and tell support the code.")
    speed = re.search(r"([\d.]+) Mbps down", details)
    if speed is None:
        return "Run the speed test in Stream health first, so I can see whether your connection keeps up."
    mbps = float(speed.group(1))
    if mbps < 5:
        return (f"Your connection measured {mbps:g} Mbps, too slow for HD. Use a cable or move closer to "
                "the router, and close other streams on your network.")
    return (f"Your connection measured {mbps:g} Mbps, enough for {name}: the buffering comes from the "
            "channel's source. Try it again in a few minutes, or pick another channel.")


def ai(handler, q, body):
    action, user = q.get("action"), q.get("user", "")
    with LOCK:
        if action == "online":
            AI["online"] = q.get("online") == "1"
            return 200, {"ok": True, "online": AI["online"]}
        chat = AI["chats"].setdefault(user, [])

        def say(sender, text, choices=None):
            AI["last_id"] += 1
            chat.append({"id": AI["last_id"], "from": sender, "text": text, "time": int(time.time() * 1000),
                         "choices": choices})
            return chat[-1]
        if action == "poll":
            new = [m for m in chat if m["id"] > int(q.get("after") or 0)]
            return 200, {"result": True, "online": AI["online"], "state": "open", "messages": new or None}
        if action != "ask":
            return 400, {"error": "unknown action"}
        if q.get("kind") not in ("down", "buffering"):
            return 400, {"error": "kind must be down or buffering"}
        if not AI["online"]:
            return 200, {"result": False, "online": False, "message": None}
        say("user", q.get("details", ""))
        return 200, {"result": True, "online": True, "message": say("bot", ai_answer(q), [f"Still {q['kind']}", "It works now"])}


# Watch-party chat: api.php?action=chat_<name>, form field user = the account. Each answer is
# {"ok": true, ...} or {"ok": false, "error": why}.
NICKS = {}     # user -> nick
ROOMS = {}     # room -> {"messages": [{"id", "nick", "text", "at"}], "present": {user}, "members": {user}}
INVITES = {}   # user -> [{"from", "room", "channel"}], held until read by chat_me
PARTIES = {}   # room -> {"code", "host", "channel": {"id", "name"}, "title"}
REPORTS = []   # [(message id, user)]


def chat_room(q):
    if not q.get("room"):
        raise ValueError("room missing")
    return ROOMS.setdefault(q["room"], {"messages": [], "present": set(), "members": set()})


def chat_nick(user, q):
    nick = q.get("nick", "").strip()
    if not nick:
        return "Pick a nickname"
    if any(n.lower() == nick.lower() and u != user for u, n in NICKS.items()):
        return f"{nick} is taken - pick another"
    NICKS[user] = nick
    return {"nick": nick}


def chat_enter(user, q):
    room = chat_room(q)
    room["present"].add(user)
    room["members"].add(user)
    return {"nick": NICKS.get(user, ""), "messages": room["messages"][-100:], "party": PARTIES.get(q["room"]),
            "present": sorted(NICKS.get(u, "guest") for u in room["present"])}


def chat_send(user, q):
    if user not in NICKS:
        return "Pick a nickname first"
    if not q.get("text", "").strip():
        return "Type a message"
    messages = chat_room(q)["messages"]
    messages.append({"id": sum(len(r["messages"]) for r in ROOMS.values()) + 1, "nick": NICKS[user],
                     "text": q["text"].strip(), "at": int(time.time() * 1000)})
    return {"message": messages[-1]}


def chat_leave_presence(user, q):
    chat_room(q)["present"].discard(user)
    return {}


def chat_leave(user, q):
    chat_room(q)["members"].discard(user)
    return {}


def chat_invite(user, q):
    party, nick = PARTIES.get(q.get("room")), q.get("nick", "").strip()
    if not party:
        return "Start a party first"
    if user not in chat_room(q)["members"] or user not in NICKS:
        return "Join the party with a nickname first"
    to = next((u for u, n in NICKS.items() if n.lower() == nick.lower()), None)
    if to is None:
        return f"No one is called {nick}"
    INVITES.setdefault(to, []).append({"from": NICKS[user], "room": q["room"], "channel": party["channel"]["name"]})
    return {"nick": NICKS[to]}


def chat_me(user, q):
    return {"nick": NICKS.get(user, ""), "invites": INVITES.pop(user, [])}


def party_answer(room):
    return {"room": room, "code": PARTIES[room]["code"], "channel": PARTIES[room]["channel"]}


def chat_party_start(user, q):
    room = "party-%d" % (len(PARTIES) + 1)
    code = "%04X" % (zlib.crc32(room.encode()) & 0xFFFF)
    PARTIES[room] = {"code": code, "host": NICKS.get(user, ""), "title": q.get("title", ""),
                     "channel": {"id": int(q["channel_id"]), "name": q.get("channel_name", "")}}
    return party_answer(room)


def chat_party_join_code(user, q):
    code = q.get("code", "").strip()
    room = next((r for r, p in PARTIES.items() if p["code"] == code), None)
    return party_answer(room) if room else f"No party has the code {code}"


def chat_party_join_room(user, q):
    return party_answer(q["room"]) if q.get("room") in PARTIES else "That party has ended"


def chat_report(user, q):
    if not any(m["id"] == int(q["id"]) for r in ROOMS.values() for m in r["messages"]):
        return "No such message"
    REPORTS.append((int(q["id"]), user))
    return {}


def chat(handler, q, body):
    if not q.get("user"):
        return 200, {"ok": False, "error": "Log in first"}
    with LOCK:
        answer = globals()[q["action"]](q["user"], q)
    return 200, {"ok": False, "error": answer} if isinstance(answer, str) else {"ok": True} | answer


API |= {name: chat for name in list(globals()) if name.startswith("chat_") and name != "chat_room"}


ROUTES = {"/ai.php": ai, "/api.php": api, "/remote.php": remote, "/logs.php": logs, "/vpn.php": vpn, "/webstate.php": webstate}


class Handler(BaseHTTPRequestHandler):
    def handle_any(self):
        url = urlparse(self.path)
        if url.path == "/speedtest.php":
            return self.speedtest(parse_qs(url.query).get("bytes", ["10000000"])[0])
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8") if length else ""
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if self.headers.get("Content-Type", "").startswith("application/x-www-form-urlencoded"):
            q |= {k: v[0] for k, v in parse_qs(body).items()}
        try:
            if url.path.startswith("/rm/") and url.path.endswith(".json"):
                answer = rm_file(self, q, url.path[4:-5], body)
            elif url.path in ROUTES:
                answer = ROUTES[url.path](self, q, body)
            else:
                answer = (404, {"error": "not found"})
        except (ValueError, KeyError) as e:
            answer = (400, {"error": str(e)})
        code, payload, headers = (answer + ({},))[:3]
        data = b"" if payload is None else (payload if isinstance(payload, str) else json.dumps(payload)).encode()
        self.send_response(code)
        for name, value in headers.items():
            self.send_header(name, value)
        if payload is not None:
            self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def speedtest(self, size):
        """Raw bytes both ways: a GET gets `size` bytes, a POST's body is read and counted."""
        left, data = int(self.headers.get("Content-Length") or 0), None
        if self.command == "POST":
            got = 0
            while left > 0 and (chunk := self.rfile.read(min(left, 65536))):
                got, left = got + len(chunk), left - len(chunk)
            data = json.dumps({"bytes": got}).encode()
        size = len(data) if data else min(int(size), 100_000_000)
        self.send_response(200)
        self.send_header("Content-Type", "application/json" if data else "application/octet-stream")
        self.send_header("Content-Length", str(size))
        self.end_headers()
        block = data or os.urandom(65536)
        try:
            while size > 0:
                self.wfile.write(block[:size])
                size -= len(block)
        except (BrokenPipeError, ConnectionResetError):
            pass  # the app stops reading when its time is up

    do_GET = do_POST = do_PUT = do_DELETE = handle_any


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print(f"maker's-server stand-in on http://127.0.0.1:{server.server_address[1]}/", flush=True)
    server.serve_forever()
