"""Replacement for the app's server, which can't be had: serves its two .php pages and the
video streams from the data files in DATA_DIR, read anew on every request; "{server}" in them
stands for this server's own base URL.

    python3 stubs/server.py PORT DATA_DIR    (listens on 127.0.0.1)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PORT, DATA = int(sys.argv[1]), sys.argv[2]


def load(name):
    with open(os.path.join(DATA, name)) as f:
        return json.loads(f.read().replace("{server}", "http://127.0.0.1:%d/" % PORT))


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, kind="application/json"):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        if self.path == "/hindi_onceagain_ad.php":
            pid = parse_qs(body).get("pid")
            if not pid:
                answer = {"success": 0}
            else:
                apps = [a for a in load("apps.json") if a["app_id"] != pid[0]]
                answer = {"success": 1, "arrlist": apps}
        elif self.path == "/hindi_hot_videos.php":
            answer = {"val": load("videos.json")}
        else:
            return self.send(404, b"{}")
        self.send(200, json.dumps(answer).encode())

    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/streams":
            streams = load("streams.json").get(parse_qs(url.query).get("id", [""])[0])
            if streams is None:
                return self.send(404, b"[]")
            return self.send(200, json.dumps(streams).encode())
        path = os.path.join(DATA, os.path.basename(url.path))
        if not os.path.isfile(path):
            return self.send(404, b"")
        with open(path, "rb") as f:
            self.send(200, f.read(), "image/png" if path.endswith(".png") else "text/plain")


ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
