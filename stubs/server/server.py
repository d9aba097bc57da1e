#!/usr/bin/env python3
"""Stand-in for the app's backend: one process, Python 3 standard library only.

Start: python3 stubs/server/server.py --port 8765   (listens on 127.0.0.1)
State lives in memory, seeded from seed.json beside this file; every answer is computed from it.
Envelope: {"code": 200, "msg": "success", "data": ...}; any other code is an error (10100 = captcha needed).
The caller is resolved from the "token" request header (HttpManager attaches it).
Sign-in: the SMS code for a phone is made here and printed: "SMS code for <phone>: <code>".
The one-key login token must be "onekey:<phone>" (from the sign-in SDK stand-in); any non-empty captcha
validate string is accepted. Media (sample.mp4, sample.png) is served from /media/ with Range support;
URLs handed out point at the request's Host;
h5/... and share/... answer a small HTML page.
"""
import argparse, json, math, os, random, re, secrets, struct, sys, threading, time, zlib
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
OK = 200
LOCK = threading.RLock()
S = {}      # the whole state
ROUTES = {}


def now():
    return int(time.time() * 1000)


def log(*a):
    print(*a, file=sys.stderr, flush=True)


def png_bytes(w=64, h=36):
    raw = b"".join(b"\x00" + b"".join(bytes([(x * 4) % 256, (y * 7) % 256, 160]) for x in range(w))
                   for y in range(h))
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0)) + \
        chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")


def media():
    """sample.png is written by Python; sample.mp4 is made once with ffmpeg (test pattern, 2 s)."""
    d = os.path.join(HERE, "media")
    os.makedirs(d, exist_ok=True)
    p = os.path.join(d, "sample.png")
    if not os.path.exists(p):
        open(p, "wb").write(png_bytes())
    v = os.path.join(d, "sample.mp4")
    if not os.path.exists(v):
        os.system("ffmpeg -loglevel error -y -f lavfi -i testsrc=duration=2:size=160x90:rate=10 "
                  "-pix_fmt yuv420p '%s'" % v)
    f = os.path.join(d, "film.mp4")  # an 8 s episode, long enough for a resume point
    if not os.path.exists(f):
        os.system("ffmpeg -loglevel error -y -f lavfi -i testsrc=duration=8:size=160x90:rate=10 "
                  "-pix_fmt yuv420p '%s'" % f)
    return d


def seed():
    s = json.load(open(os.path.join(HERE, "seed.json"), encoding="utf-8"))
    s.update(tokens={}, codes={}, logout_codes={}, library=[], likes=set(), favorites=[], history={},
             comments=[], thumbs=set(), bullets=[], sv_likes=set(), exposed=set(), follows=set(),
             devices=[], reads={}, reports=[], search_count={}, downloads=[], images={}, next_id=[1000])
    for u in s["users"]:
        u.setdefault("registerTime", now())
        u.setdefault("secrecy", {"likeMoviePower": 1, "movieLibraryPower": 1, "watchHistoryPower": 1})
    for v in s["shortVideos"]:
        v.update(likes=0, shareCount=0, commentCount=0, display=1, createdAt=now())
    for m in s["messages"]:
        m["createdTime"] = now()
    for c in s["categories"]:
        c["clicks"] = 0
    for b in s["banners"]:
        b["clicks"] = 0
    S.clear()
    S.update(s)


def nid():
    S["next_id"][0] += 1
    return S["next_id"][0]


def route(method, *paths):
    def deco(f):
        for p in paths:
            ROUTES[(method, p)] = f
        return f
    return deco


def page(rows, q, size=10):
    p = max(int(q.get("page") or 1), 1)
    sz = int(q.get("size") or q.get("pageSize") or size)
    total = len(rows)
    return {"page": p, "pages": math.ceil(total / sz) if sz else 0, "size": sz, "total": total,
            "rows": rows[(p - 1) * sz:p * sz]}


class Err(Exception):
    def __init__(self, code, msg):
        self.code, self.msg = code, msg


def need_user(r):
    if not r.user:
        raise Err(401, "not signed in")
    return r.user


def film(mid):
    for f in S["films"]:
        if str(f["id"]) == str(mid):
            return f
    raise Err(404, "no such film")


def user_by(uid):
    for u in S["users"]:
        if str(u["uid"]) == str(uid):
            return u
    raise Err(404, "no such user")


# ---------------------------------------------------------------- views of state
def film_bean(r, f):
    img = r.url("/media/sample.png")
    # series and shows open with a 5 s intro the player offers to skip
    eps = [{"id": f["id"] * 100 + n, "number": n, "title": "%s %d" % (f["title"], n), "duration": 2,
            "coverImage": img, "briefIntroduction": "", "episodeOpeningTime": 5 * (f["movieType"] != 2), "episodeEndingTime": 0,
            "playResolution": "720", "subtitles": [], "tracks": [],
            "videos": [{"resolution": 720, "resolutionDescription": "HD", "size": os.path.getsize(r.mp4())},
                       {"resolution": 480, "resolutionDescription": "SD", "size": os.path.getsize(r.mp4())}]}
           for n in range(1, f["episodes"] + 1)]
    worker = lambda i: {"id": i, "name": next(w["name"] for w in S["workers"] if w["id"] == i), "avatar": img}
    # MovieBean reads countries, tags and languages as lists and publishTime in ms
    return dict(id=f["id"], title=f["title"], originalTitle=f["title"], movieType=f["movieType"], score=f["score"],
                countries=f["countries"].split(","), tags=f["tags"].split(","), publishTime=day_ms(f["publishTime"]),
                languages=["Mandarin"],
                briefIntroduction=f["briefIntroduction"], bgColor="222233", coverHorizontalImage=img,
                coverVerticalImage=img, episodes=eps, totalNumber=f["episodes"], updateNumber=f["episodes"],
                updateDescription="", seasonNumber=1, previewTime=f["previewTime"], isAuthorized=True,
                watchCount=f["heat"], heat=f["heat"], actors=[worker(i) for i in f["actors"]],
                directors=[worker(i) for i in f["directors"]], titbits=[{"id": f["id"] * 10, "name": "Trailer",
                                                                           "coverImage": img}],
                honorTag={"id": f["honorTag"], "name": "Top", "description": "Top %d" % f["honorTag"], "tagRankDescription": None},
                commentTotal=len([c for c in S["comments"] if c["mid"] == f["id"] and not c["cid"]]))


def content_bean(r, f, order=0):
    # publishTime in ms: the home rows read it as a Long timestamp (the category page's String takes it as well)
    return dict(coverImage=r.url("/media/sample.png"), heat=f["heat"], movieType=f["movieType"], order=order,
                publishTime=int(time.mktime(time.strptime(f["publishTime"], "%Y-%m-%d")) * 1000), redirectId=f["id"], redirectType=3, redirectUrl="", score=f["score"],
                title=f["title"], totalNumber=f["episodes"], updateNumber=f["episodes"], bgColor="222233")


def short_film(r, f):
    img = r.url("/media/sample.png")
    return dict(id=f["id"], title=f["title"], movieType=f["movieType"], score=f["score"], countries=f["countries"],
                tags=f["tags"], publishTime=f["publishTime"], briefIntroduction=f["briefIntroduction"],
                coverHorizontalImage=img, coverVerticalImage=img, totalNumber=f["episodes"],
                updateNumber=f["episodes"], heat=f["heat"], mid=f["id"], movieId=f["id"], bgColor="222233")


def user_info(r, u):
    return {"uid": u["uid"], "nickName": u["nickname"], "nickname": u["nickname"],
            "userImg": r.url("/media/sample.png"),
            "watched": bool(r.user and (r.user["uid"], u["uid"]) in S["follows"])}


def sv_bean(r, v):
    f = film(v["mid"])
    return {"censorStatus": "success",
            "movieInfo": {"mid": f["id"], "mtitle": f["title"], "mcountries": f["countries"].split(","),
                          "mtags": f["tags"].split(","),
                          "mpublishTime": day_ms(f["publishTime"]), "score": f["score"], "isAuthorized": True,
                          "coverHorizontalImage": r.url("/media/sample.png"),
                          "coverVerticalImage": r.url("/media/sample.png")},
            "user": dict(user_info(r, user_by(v["uid"])), watched=int(user_info(r, user_by(v["uid"]))["watched"])),
            "videoInfo": {"vid": v["vid"], "desc": v["desc"], "likes": v["likes"], "shareCount": v["shareCount"],
                          "commentCount": v["commentCount"], "videoUrl": r.url("/media/sample.mp4"),
                          "coverUrl": r.url("/media/sample.png"), "expireTime": now() + 3600000,
                          "isLike": int(bool(r.user and (r.user["uid"], v["vid"]) in S["sv_likes"]))}}


def comment_bean(r, c):
    u = user_by(c["uid"])
    replies = [x for x in S["comments"] if x["cid"] == c["id"]]
    reply_to = next((x for x in S["comments"] if x["id"] == c.get("replyId")), None)
    return {"id": c["id"], "cid": c["cid"], "mid": c["mid"], "uid": u["uid"], "nickname": u["nickname"],
            "userImg": r.url("/media/sample.png"), "content": c["content"], "title": c.get("title"),
            "deployDate": c["time"], "createdTime": c["time"], "imgs": c.get("imgs") or [],
            "thumbsUpCount": len([t for t in S["thumbs"] if t[1] == c["id"]]),
            "isThumbsUp": int(bool(r.user and (r.user["uid"], c["id"]) in S["thumbs"])),
            "replyCount": len(replies), "lastReplyLog": comment_bean(r, replies[-1]) if replies else None,
            "replyUserInfo": user_info(r, user_by(reply_to["uid"])) if reply_to else None,
            "userInfo": user_info(r, u)}


def profile(r, u):
    return dict(uid=u["uid"], mobile=u["mobile"], nickname=u["nickname"], gender=u["gender"],
                signature=u["signature"], userImg=r.url("/media/sample.png"), level=1, status=1, isAdmin=False,
                registerTime=u["registerTime"], birthday="",
                fansCount=len([f for f in S["follows"] if f[1] == u["uid"]]),
                followedCount=len([f for f in S["follows"] if f[0] == u["uid"]]),
                likes=sum(v["likes"] for v in S["shortVideos"] if v["uid"] == u["uid"]),
                shortVideoCount=len([v for v in S["shortVideos"] if v["uid"] == u["uid"]]))


# ---------------------------------------------------------------- start-up
@route("GET", "v0.1/system/getSecurityKey/1")
def security_key(r, q):
    return S["securityKey"]


@route("GET", "v0.1/system/getSystemTime", "zuul-gateway/v0.1/system/getSystemTime")
def system_time(r, q):
    return str(now())


@route("GET", "film-api/v0.1/system/server/list")
def server_list(r, q):
    host = r.headers.get("Host", "")
    return [dict(s, apiDomain=s["apiDomain"] or host, h5Domain=s["h5Domain"] or host,
                 shareDomain=s["shareDomain"] or host) for s in S["servers"]]


@route("GET", "film-api/v0.1/configurationitem/get")
def config_items(r, q):
    rows = [dict(c, id=i + 1, createTime=now()) for i, c in enumerate(S["config"]) if c["group"] == q.get("group")]
    return page(rows, q)


@route("GET", "film-api/v0.1/appversion/getNew")
def app_version(r, q):
    return dict(S["version"], downloadUrl=r.url("/media/sample.png"))


@route("POST", "test/version")
def publish_version(r, q):  # for tests: publish another app version (fields of the answer above)
    S["version"].update(q)
    return S["version"]


@route("GET", "film-api/v0.1/appversion/detail")
def app_module(r, q):
    return S["module"]


@route("POST", "film-passport/v1.2.0/userActivityReport", "film-api/v0.4/userfeedback/createFeedback",
       "film-api/v1.1.0/movieexpress/uploadBehaviorData", "film-api/v1.1.0/moviereport/create",
       "film-api/v1.1.0/moviecommentreport/create", "film-sv-vod/v1.1.0/report/sv",
       "film-sv-vod/v1.1.0/report/comment", "film-api/v1.1.0/moviefragmentrecommend/submitBehaviorData")
def store_report(r, q):
    S["reports"].append(dict(q, path=r.route, uid=r.user and r.user["uid"], time=now()))
    return "ok"


@route("GET", "test/reports")
def stored_reports(r, q):  # for tests: what was reported (file parts left out)
    return [{k: v for k, v in x.items() if not isinstance(v, bytes)} for x in S["reports"]]


@route("GET", "film-api/v1.1.0/reportcategory/get")
def report_categories(r, q):
    names = S["reportCategories"].get(str(q.get("type")), [])
    return [{"id": i + 1, "name": n} for i, n in enumerate(names)]


@route("GET", "film-api/v0.1/banner/getBannerByClientAndLocation")
def banner(r, q):
    for b in S["banners"]:
        if str(b["locationId"]) == str(q.get("locationId")) and str(b["id"]) != str(q.get("ignoreBannerId")):
            return dict(b, imageUrl=r.url("/media/sample.png"),
                        redirectUrl=r.url("/" + b["redirectUrl"]) if b["redirectUrl"] else "")
    return None


@route("POST", "film-api/v0.1/banner/click")
def banner_click(r, q):
    for b in S["banners"]:
        if str(b["id"]) == str(q.get("id")):
            b["clicks"] += 1
    return "ok"


def day_ms(day):
    return int(time.mktime(time.strptime(day, "%Y-%m-%d"))) * 1000


def home_content(r, f, order):
    # home rows: films open their detail (redirectType 1); publishTime in ms, as the cards read it
    return dict(content_bean(r, f, order), redirectType=1, publishTime=day_ms(f["publishTime"]))


@route("GET", "film-api/v0.1/category/home")
def category_home(r, q):
    rows = []
    for c in S["categories"]:
        if str(c["locationId"]) == str(q.get("locationId")):
            rows.append(dict(id=c["id"], name=c["name"], type=c["type"], briefIntroduction="",
                             coverImage=r.url("/media/sample.png"), coverImageWidth=64, coverImageHeight=36,
                             redirectType=c.get("redirectType", 0), children=[], userLike=None,
                             contents=[home_content(r, film(m), i) for i, m in enumerate(c["films"])] +
                             [dict(coverImage=r.url("/media/sample.png"), order=i, redirectId=w, redirectType=2,
                                   redirectUrl="", title=worker(w)["name"]) for i, w in enumerate(c.get("workers", []))]))
    return page(rows, q, 20)


@route("POST", "film-api/v0.1/category/click")
def category_click(r, q):
    for c in S["categories"]:
        if str(c["id"]) == str(q.get("categoryId")):
            c["clicks"] += 1
    return "ok"


def category(cid):
    for c in S["categories"]:
        if str(c["id"]) == str(cid):
            return c
    raise Err(404, "no such category")


@route("GET", "film-api/v0.1/category/getCategoryById")
def category_by_id(r, q):
    c = category(q.get("categoryId"))
    return dict(id=c["id"], name=c["name"], briefIntroduction="", coverImage=r.url("/media/sample.png"),
                bgColor="222233")


@route("GET", "film-api/v0.1/category/getCategoryContent")
def category_content(r, q):
    c = category(q.get("categoryId") or q.get("id"))
    fs = [film(m) for m in c["films"]]
    key = {"2": lambda f: -float(f["score"]), "3": lambda f: f["publishTime"], "4": lambda f: -f["heat"]}
    if str(q.get("sort")) in key:
        fs.sort(key=key[str(q.get("sort"))], reverse=str(q.get("sort")) == "3")
    return page([content_bean(r, f, i) for i, f in enumerate(fs)], q, 20)


# ---------------------------------------------------------------- films
@route("GET", "film-api/v0.1/movie")
def movie(r, q):
    return film_bean(r, film(q.get("movieId")))


@route("GET", "film-api/v0.1/movie/getRecommend")
def recommend(r, q):
    f = film(q.get("movieId"))
    tags = set(f["tags"].split(","))
    return [film_bean(r, g) for g in S["films"]
            if g is not f and (g["movieType"] == f["movieType"] or tags & set(g["tags"].split(",")))]


@route("POST", "film-api/v1.1.0/movie/getGuess")
def guess(r, q):
    seen = {m for (u, m) in S["likes"] if r.user and u == r.user["uid"]}
    fs = sorted(S["films"], key=lambda f: (f["id"] in seen, -f["heat"]))
    return [dict(short_film(r, f), movieTypeName="Film" if f["movieType"] == 2 else "Series",
                 publishTime=day_ms(f["publishTime"])) for f in fs]


@route("GET", "film-api/v1.1.0/movie/getMovieTagRank")
def tag_rank(r, q):
    fs = [f for f in S["films"] if str(f["honorTag"]) == str(q.get("tagId"))]
    return [short_film(r, f) for f in sorted(fs, key=lambda f: -float(f["score"]))]


def worker(wid):
    for w in S["workers"]:
        if str(w["id"]) == str(wid):
            return w
    raise Err(404, "no such person")


@route("GET", "film-api/v0.1/movieworker/getBasicInfo", "film-api/v0.1/movieworker/getDetailInfo")
def worker_info(r, q):
    return dict(worker(q.get("id")), avatar=r.url("/media/sample.png"))


@route("GET", "film-api/v0.1/movie/getByMovieWorker")
def worker_films(r, q):
    w = int(q.get("movieWorkerId"))
    return page([short_film(r, f) for f in S["films"] if w in f["actors"] + f["directors"]], q)


@route("GET", "film-api/v0.1/movie/getVideo", "film-api/v0.1/movie/getTitbitsVideo")
@route("POST", "film-api/v0.1/movie/getVideo")
def get_video(r, q):
    f = film(q.get("movieId"))
    preview = bool(f["previewTime"]) and not r.user  # guests get the 8 s trial cut
    media = "sample.mp4" if "Titbits" in r.route else "film.mp4" if preview else f.get("media", "sample.mp4")
    return {"videoUrl": r.url("/media/" + media), "expireTime": now() + 3600000, "isPreview": preview}


@route("POST", "film-api/v0.1/moviedownloadhistory/add")
def download_add(r, q):
    S["downloads"].append((need_user(r)["uid"], q.get("movieId"), q.get("episodeId")))
    return "ok"


@route("GET", "test/downloads")
def stored_downloads(r, q):  # for tests: the signed-in user's download records
    return [{"movieId": m, "episodeId": e} for (u, m, e) in S["downloads"] if u == need_user(r)["uid"]]


# ---------------------------------------------------------------- comments
@route("GET", "film-api/v0.1/comment/list")
@route("POST", "film-api/v0.1/comment/list")
def comment_list(r, q):
    if q.get("cid"):
        rows = [c for c in S["comments"] if str(c["cid"]) == str(q["cid"])]
    else:
        rows = [c for c in S["comments"] if str(c["mid"]) == str(q.get("mid")) and not c["cid"]][::-1]
        if str(q.get("sort")) == "2":
            rows.sort(key=lambda c: -len([t for t in S["thumbs"] if t[1] == c["id"]]))
    return page([comment_bean(r, c) for c in rows], q, 20)


@route("POST", "film-api/v0.1/comment/detailt")
def comment_detail(r, q):
    for c in S["comments"]:
        if str(c["id"]) == str(q.get("cid")):
            return comment_bean(r, c)
    raise Err(404, "no such comment")


@route("POST", "film-api/v0.1/comment/save")
def comment_save(r, q):
    u = need_user(r)
    parent = next((c for c in S["comments"] if str(c["id"]) == str(q.get("cid"))), None)
    imgs = [dict(i, imgUrl=r.url("/media/sample.png")) for i in (q.get("imgs") or [])]
    c = dict(id=nid(), uid=u["uid"], cid=parent and parent["id"], mid=parent["mid"] if parent else int(q.get("mid")),
             content=q.get("content"), title=q.get("title"), imgs=imgs, replyId=q.get("replyId"), time=now())
    S["comments"].append(c)
    return str(c["id"])


@route("POST", "film-api/v0.1/comment/uploadImage")
def comment_image(r, q):
    i = nid()
    S["images"][i] = len(q.get("image") or b"")
    return str(i)


@route("POST", "film-api/v0.1/commentThumbsUpLog/save")
def thumbs(r, q):
    k = (need_user(r)["uid"], int(q.get("cid")))
    (S["thumbs"].add if str(q.get("status")) == "1" else S["thumbs"].discard)(k)
    return "ok"


@route("GET", "film-api/v0.3/bulletComments/list")
def bullets(r, q):
    p, sz = int(q.get("page") or 0), int(q.get("size") or 300)
    return [b for b in S["bullets"] if str(b["eid"]) == str(q.get("eid")) and p * sz <= b["timepoint"] < (p + 1) * sz]


@route("POST", "film-api/v0.3/bulletComments/send")
def bullet_send(r, q):
    S["bullets"].append({"eid": int(q.get("eid")), "uid": need_user(r)["uid"], "content": q.get("content"),
                         "timepoint": int(q.get("timepoint") or 0)})
    return "ok"


# ---------------------------------------------------------------- library, likes, favourites
def lib_rows(uid):
    return [l for l in S["library"] if l["uid"] == uid][::-1]


@route("POST", "film-api/v0.1/movielibrary/add")
def library_add(r, q):
    u = need_user(r)
    if not any(l["movieId"] == int(q.get("movieId")) for l in lib_rows(u["uid"])):
        S["library"].append({"id": nid(), "uid": u["uid"], "movieId": int(q.get("movieId"))})
    return "ok"


@route("POST", "film-api/v0.1/movielibrary/delete")
def library_delete(r, q):
    uid, ids = need_user(r)["uid"], set(map(int, q.get("ids") or []))
    S["library"] = [l for l in S["library"] if not (l["uid"] == uid and l["id"] in ids)]
    return "ok"


@route("POST", "film-api/v0.1/movielibrary/deleteByMovieId")
def library_delete_movie(r, q):
    uid = need_user(r)["uid"]
    S["library"] = [l for l in S["library"] if not (l["uid"] == uid and str(l["movieId"]) == str(q.get("movieId")))]
    return "ok"


@route("POST", "film-api/v0.1/movielibrary/get")
def library_get(r, q):
    return page([dict(short_film(r, film(l["movieId"])), id=l["id"], movieId=l["movieId"])
                 for l in lib_rows(need_user(r)["uid"])], q, 15)


@route("POST", "film-api/v0.1/movielibrary/getStatusByMovieId")
def library_status(r, q):
    ls = [l for l in lib_rows(need_user(r)["uid"]) if str(l["movieId"]) == str(q.get("movieId"))]
    return {"exists": bool(ls), "movieId": str(q.get("movieId")), "id": ls[0]["id"] if ls else None}


@route("POST", "film-api/v0.1/movielibrary/getStatus")
def library_statuses(r, q):
    have = {str(l["movieId"]) for l in lib_rows(need_user(r)["uid"])} if r.user else set()
    return [{"movieId": str(i), "exists": str(i) in have} for i in q.get("ids") or []]


def private_ok(r, uid, power):
    return (r.user and str(r.user["uid"]) == str(uid)) or user_by(uid)["secrecy"][power] == 1


@route("GET", "film-api/v0.1/movielibrary/otherUserlist")
def library_other(r, q):
    rows = lib_rows(int(q.get("uid"))) if private_ok(r, q.get("uid"), "movieLibraryPower") else []
    return page([short_film(r, film(l["movieId"])) for l in rows], q)


@route("POST", "film-api/v0.1/movie/like")
def like(r, q):
    S["likes"].add((need_user(r)["uid"], int(q.get("movieId"))))
    return "ok"


@route("POST", "film-api/v0.1/movie/cancelMark")
def unlike(r, q):
    S["likes"].discard((need_user(r)["uid"], int(q.get("movieId"))))
    return "ok"


@route("POST", "film-api/v0.1/movie/isLike")
def is_like(r, q):
    return int((need_user(r)["uid"], int(q.get("movieId"))) in S["likes"])


@route("GET", "film-api/v0.1/movie/likeList")
def like_list(r, q):
    uid = int(q.get("uid"))
    ok = private_ok(r, uid, "likeMoviePower")
    return page([short_film(r, film(m)) for (u, m) in sorted(S["likes"]) if ok and u == uid], q)


def fav_target(r, t, i):
    if str(t) == "2":
        w = worker(i)
        return w["name"], [r.url("/media/sample.png")]
    c = category(i)
    return c["name"], [r.url("/media/sample.png")]


@route("POST", "film-api/v0.1/moviefavorites/add")
def fav_add(r, q):
    uid = need_user(r)["uid"]
    if not any(f["uid"] == uid and str(f["targetId"]) == str(q.get("targetId")) and
               str(f["targetType"]) == str(q.get("targetType")) for f in S["favorites"]):
        S["favorites"].append({"id": nid(), "uid": uid, "targetId": int(q.get("targetId")),
                               "targetType": int(q.get("targetType"))})
    return "ok"


@route("POST", "film-api/v0.1/moviefavorites/getStatus")
def fav_status(r, q):
    uid = need_user(r)["uid"]
    return {"status": int(any(f["uid"] == uid and str(f["targetId"]) == str(q.get("targetId")) and
                              str(f["targetType"]) == str(q.get("targetType")) for f in S["favorites"]))}


@route("POST", "film-api/v0.1/moviefavorites/deleteByTargetTypeAndTargetId")
def fav_delete_target(r, q):
    uid = need_user(r)["uid"]
    S["favorites"] = [f for f in S["favorites"] if not (f["uid"] == uid and str(f["targetId"]) == str(q.get(
        "targetId")) and str(f["targetType"]) == str(q.get("targetType")))]
    return "ok"


@route("POST", "film-api/v0.1/moviefavorites/get")
def fav_get(r, q):
    uid = need_user(r)["uid"]
    rows = []
    for f in S["favorites"][::-1]:
        if f["uid"] == uid:
            title, covers = fav_target(r, f["targetType"], f["targetId"])
            rows.append(dict(f, title=title, coverImages=covers))
    return page(rows, q)


@route("POST", "film-api/v0.1/moviefavorites/delete")
def fav_delete(r, q):
    uid, ids = need_user(r)["uid"], set(map(int, q.get("ids") or []))
    S["favorites"] = [f for f in S["favorites"] if not (f["uid"] == uid and f["id"] in ids)]
    return "ok"


# ---------------------------------------------------------------- watch history
@route("POST", "film-api/v0.1/watchHistory/save")
def history_save(r, q):
    S["history"][(need_user(r)["uid"], int(q.get("movieId")))] = {
        "eid": int(q.get("episodeId")), "seconds": int(q.get("seconds") or 0), "at": now()}
    return "ok"


@route("POST", "film-api/v0.1/watchHistory/watchedForFiveMin")
def history_five(r, q):
    need_user(r)
    return "ok"


def history_rows(r, uid):
    rows = []
    for (u, m), h in sorted(S["history"].items(), key=lambda kv: -kv[1]["at"]):
        if u == uid:
            f = film(m)  # WatchHistoryBean reads countries and tags as lists
            rows.append(dict(short_film(r, f), mid=m, eid=h["eid"], seconds=h["seconds"], watchNumber=h["eid"] % 100,
                             countries=f["countries"].split(","), tags=f["tags"].split(",")))
    return rows


@route("POST", "film-api/v0.1/watchHistory/list")
def history_list(r, q):
    return page(history_rows(r, need_user(r)["uid"]), q)


@route("POST", "film-api/v0.1/watchHistory/removeByMid")
def history_remove(r, q):
    S["history"].pop((need_user(r)["uid"], int(q.get("mid"))), None)
    return "ok"


@route("POST", "film-api/v0.1/watchHistory/removeAll")
def history_clear(r, q):
    uid = need_user(r)["uid"]
    S["history"] = {k: v for k, v in S["history"].items() if k[0] != uid}
    return "ok"


@route("GET", "film-api/v0.1/watchHistory/otherUserlist")
def history_other(r, q):
    uid = int(q.get("uid"))
    return page(history_rows(r, uid) if private_ok(r, uid, "watchHistoryPower") else [], q)


# ---------------------------------------------------------------- search and filter
def matches(q):
    k = (q.get("keyword") or "").lower()
    return [f for f in S["films"] if k and k in f["title"].lower()]


@route("GET", "film-api/v0.1/movie/searchByKeyword")
def search(r, q):
    return page([dict(short_film(r, f), countries=f["countries"].split(","), tags=f["tags"].split(","),
                      publishTime=int(time.mktime(time.strptime(f["publishTime"], "%Y-%m-%d")) * 1000))
                 for f in matches(q)], q, 30)


@route("GET", "film-api/v0.1/movie/searchByKeywordAndHighLight")
def search_hl(r, q):
    tag = lambda t: re.sub("(?i)(%s)" % re.escape(q.get("keyword") or ""), r"<em>\1</em>", t)
    return {"highLightStartTag": "<em>", "highLightEndTag": "</em>",
            "movies": [{"id": f["id"], "title": f["title"], "highLightTitle": tag(f["title"])} for f in matches(q)[:10]]}


def ranked():
    return sorted(S["films"], key=lambda f: (-S["search_count"].get(f["id"], 0), -f["heat"]))


@route("GET", "film-api/v0.1/movie/getSearchTips")
def search_tips(r, q):
    return ranked()[0]["title"]


@route("GET", "film-api/v0.1/movie/getSearchRank")
def search_rank(r, q):
    return [short_film(r, f) for f in ranked()]


@route("POST", "film-api/v0.1/searchhistory/add")
def search_add(r, q):
    m = int(q.get("movieId"))
    S["search_count"][m] = S["search_count"].get(m, 0) + 1
    return "ok"


@route("GET", "film-api/v0.1/movie/getSearchCondition")
def conditions(r, q):
    return S["conditions"]


@route("GET", "film-api/v0.1/movie/getMovieBySearchCondition")
def by_condition(r, q):
    alls = {g["items"][0]["value"] for g in S["conditions"]}
    want = {int(v) for v in r.qlist.get("values", [])} - alls
    fs = [f for f in S["films"] if want <= set(f["values"]) and (str(q.get("mode")) != "2" or f["teen"])]
    return page([short_film(r, f) for f in fs], q, 30)


# ---------------------------------------------------------------- short videos
def sv(vid):
    for v in S["shortVideos"]:
        if str(v["vid"]) == str(vid):
            return v
    raise Err(404, "no such video")


@route("POST", "film-sv-vod/v1.1.0/sv/recommendByDeviceId", "film-sv-vod/v1.1.0/sv/recommend")
def sv_recommend(r, q):
    who = ("u", r.user["uid"]) if r.user else ("d", q.get("deviceId"))
    pub = [v for v in S["shortVideos"] if v["display"] == 1]
    fresh = [v for v in pub if (who, v["vid"]) not in S["exposed"]]
    if not fresh:
        S["exposed"] = {e for e in S["exposed"] if e[0] != who}
        fresh = pub
    return [sv_bean(r, v) for v in fresh[:10]]


@route("POST", "film-sv-vod/v1.1.0/sv/exposedByDeviceId", "film-sv-vod/v1.1.0/sv/exposedByUser",
       "film-sv-vod/v1.1.0/sv/finishedByDeviceId", "film-sv-vod/v1.1.0/sv/finishedByUser")
def sv_exposed(r, q):
    who = ("u", need_user(r)["uid"]) if "User" in r.route else ("d", q.get("exposedId"))
    if "exposed" in r.route:
        S["exposed"].add((who, int(q.get("vid"))))
    return "ok"


@route("POST", "film-sv-vod/v1.1.0/sv/like")
def sv_like(r, q):
    v, k = sv(q.get("vid")), (need_user(r)["uid"], int(q.get("vid")))
    if str(q.get("like")) == "1" and k not in S["sv_likes"]:
        S["sv_likes"].add(k); v["likes"] += 1
    elif str(q.get("like")) != "1" and k in S["sv_likes"]:
        S["sv_likes"].discard(k); v["likes"] -= 1
    return "ok"


@route("POST", "film-sv-vod/v1.1.0/sv/shareBydeviceId", "film-sv-vod/v1.1.0/sv/share")
def sv_share(r, q):
    sv(q.get("vid"))["shareCount"] += 1
    return "ok"


@route("GET", "film-sv-vod/v1.1.0/sv/url")
def sv_url(r, q):
    sv(q.get("vid"))
    return r.url("/media/sample.mp4")


def user_videos(uid, published=True):
    return [v for v in S["shortVideos"][::-1] if str(v["uid"]) == str(uid) and (v["display"] == 1 or not published)]


def sv_row(r, v):
    return {"vid": v["vid"], "coverUrl": r.url("/media/sample.png"), "desc": v["desc"], "likes": v["likes"],
            "display": v["display"], "censorStatus": "success"}


@route("GET", "film-sv-vod/v1.1.0/sv/otherUserList")
@route("POST", "film-sv-vod/v1.1.0/sv/otherUserList")
def sv_other(r, q):
    return page([sv_row(r, v) for v in user_videos(q.get("uid"))], q, 15)


def my_videos(r, q):
    """The caller's videos; drafts (0) or published (1) when the body names one (status, display or pushStatus)."""
    want = next((q[k] for k in ("status", "display", "pushStatus") if q.get(k) is not None), None)
    return [v for v in user_videos(need_user(r)["uid"], False) if want is None or str(v["display"]) == str(want)]


@route("POST", "film-sv-vod/v1.1.0/sv/myList")
def sv_mine(r, q):
    return page([sv_row(r, v) for v in my_videos(r, q)], q, 12)


@route("GET", "film-sv-vod/v1.1.0/sv/otherUserListDetail")
@route("POST", "film-sv-vod/v1.1.0/sv/otherUserListDetail")
def sv_other_detail(r, q):
    uid = q.get("uid") or q.get("vid")  # the POST body names the author in vid
    return page([sv_bean(r, v) for v in user_videos(uid)], q, 15)


@route("POST", "film-sv-vod/v1.1.0/sv/myListDetail")
def sv_mine_detail(r, q):
    return page([sv_bean(r, v) for v in my_videos(r, q)], q, 15)


@route("GET", "film-sv-vod/v1.1.0/sv/detail")
@route("POST", "film-sv-vod/v1.1.0/sv/detail")
def sv_detail(r, q):
    return sv_bean(r, sv(q.get("vid")))


@route("POST", "film-sv-vod/v1.1.0/sv/delete")
def sv_delete(r, q):
    uid, ids = need_user(r)["uid"], set(str(q.get("vid") or "").split(","))
    S["shortVideos"] = [v for v in S["shortVideos"] if not (v["uid"] == uid and str(v["vid"]) in ids)]
    return "ok"


def svc_bean(r, c):
    replies = [x for x in S["comments"] if x.get("svcParent") == c["id"]]
    reply_to = next((x for x in S["comments"] if x["id"] == c.get("replyPId")), None)
    return {"id": c["id"], "content": c["content"], "createdTime": str(c["time"]), "replyCount": len(replies),
            "lastReplyLog": svc_bean(r, replies[-1]) if replies else None,
            "userInfo": user_info(r, user_by(c["uid"])),
            "replyUserInfo": user_info(r, user_by(reply_to["uid"])) if reply_to else None}


@route("GET", "film-sv-vod/v0.1/svc/list")
@route("POST", "film-sv-vod/v0.1/svc/list")
def svc_list(r, q):
    cid = q.get("CId") or q.get("cId")
    if cid:
        rows = [c for c in S["comments"] if str(c.get("svcParent")) == str(cid)]
    else:
        rows = [c for c in S["comments"] if str(c.get("svId")) == str(q.get("svId")) and not c.get("svcParent")][::-1]
    rows = [c for c in rows if str(c["id"]) != str(q.get("excludeId"))]
    return page([svc_bean(r, c) for c in rows], q)


@route("POST", "film-sv-vod/v0.1/svc/save")
def svc_save(r, q):
    u = need_user(r)
    c = {"id": nid(), "uid": u["uid"], "content": q.get("content"), "time": now(), "mid": None, "cid": None,
         "replyPId": q.get("replyPId")}
    if str(q.get("type")) == "4":
        parent = next(x for x in S["comments"] if str(x["id"]) == str(q.get("targetId")))
        c.update(svcParent=parent["id"], svId=parent["svId"])
    else:
        c["svId"] = int(q.get("targetId"))
    sv(c["svId"])["commentCount"] += 1
    S["comments"].append(c)
    return c["id"]


@route("POST", "film-api/v1.1.0/moviefragmentrecommend/get")
def clip_feed(r, q):
    vs = S["shortVideos"]
    if q.get("size"):
        n = int(q["size"])
        vs = vs[(int(q.get("page") or 1) - 1) * n:][:n]
    return [dict(short_film(r, film(v["mid"])), videoUrl=r.url("/media/sample.mp4"), isAuthorized=True)
            for v in vs]


@route("POST", "film-sv-vod/v1.1.0/sv/getUploadAddress")
def upload_address(r, q):
    u = need_user(r)
    if q.get("vid"):
        v = sv(q["vid"])
    else:
        v = {"vid": nid(), "uid": u["uid"], "mid": S["films"][0]["id"], "desc": q.get("desc") or "", "likes": 0,
             "shareCount": 0, "commentCount": 0, "display": 0, "createdAt": now()}
        S["shortVideos"].append(v)
    return {"vid": v["vid"], "videoId": "v%d" % v["vid"], "uploadAddress": r.url("/upload/%d" % v["vid"]),
            "uploadAuth": secrets.token_hex(8)}


@route("POST", "film-sv-vod/v1.1.0/sv/update")
def sv_update(r, q):
    v = sv(q.get("vid"))
    if v["uid"] != need_user(r)["uid"]:
        raise Err(403, "not your video")
    v["desc"] = q.get("desc") or v["desc"]
    v["mid"] = int(q.get("mid") or v["mid"])
    v["display"] = int(q.get("display") if q.get("display") is not None else 1)
    return "ok"


# ---------------------------------------------------------------- passport
MAX_DEVICES = 3


def check_captcha(q):
    if not q.get("validate"):
        raise Err(10100, "captcha required")


@route("GET", "film-passport/v0.2/user/getCaptchaId")
def captcha_id(r, q):
    return "local-captcha"


@route("POST", "film-passport/v0.2/user/sendSmsLoginCode")
def sms_code(r, q):
    check_captcha(q)
    code = "%06d" % random.randint(0, 999999)
    S["codes"][q.get("phone")] = (code, now() + 300000)
    log("SMS code for %s: %s" % (q.get("phone"), code))
    return "ok"


@route("GET", "test/smsCode")
def sms_code_for_test(r, q):
    """Test hook: the last code sent to a phone (sign-in) or, without one, to the caller (log-off)."""
    if q.get("phone"):
        return (S["codes"].get(q["phone"]) or [None])[0]
    return S["logout_codes"].get(need_user(r)["uid"])


def sign_in(r, q, phone):
    u = next((u for u in S["users"] if u["mobile"] == phone), None)
    new = u is None
    if new:
        u = {"uid": nid(), "mobile": phone, "nickname": "User" + phone[-4:], "gender": 0, "signature": "",
             "registerTime": now(), "secrecy": {"likeMoviePower": 1, "movieLibraryPower": 1, "watchHistoryPower": 1}}
        S["users"].append(u)
    imei = q.get("imei") or ""
    d = next((d for d in S["devices"] if d["uid"] == u["uid"] and d["imei"] == imei), None)
    token = secrets.token_hex(16)
    S["tokens"][token] = u["uid"]
    if not d and len([x for x in S["devices"] if x["uid"] == u["uid"]]) >= MAX_DEVICES:
        # too many devices: the token only serves the device screen until one is removed (reloadToken)
        return dict(profile(r, u), token=token, isRegister=int(new), vipInfo=None, status=3)
    if not d:
        d = {"did": nid(), "uid": u["uid"], "imei": imei, "deviceName": q.get("deviceType") or "Android",
             "deviceModel": q.get("deviceProduct") or q.get("deviceType") or "Android", "deviceType": 1}
        S["devices"].append(d)
    d["lastLoginTime"] = now()
    return dict(profile(r, u), token=token, isRegister=int(new), vipInfo=None)


@route("POST", "film-passport/v0.2/user/loginForSms")
def login_sms(r, q):
    code = S["codes"].get(q.get("phone"))
    if not code or code[0] != q.get("rcode") or code[1] < now():
        raise Err(400, "wrong code")
    del S["codes"][q.get("phone")]
    return sign_in(r, q, q.get("phone"))


@route("POST", "film-passport/v0.2/user/loginForOneClick")
def login_one_key(r, q):
    t = q.get("token") or ""
    if not t.startswith("onekey:") or not t[7:]:
        raise Err(400, "bad one-key token")
    return sign_in(r, q, t[7:])


@route("POST", "film-passport/v0.2/user/reloadToken")
def reload_token(r, q):
    u = need_user(r)
    mine = [d for d in S["devices"] if d["uid"] == u["uid"]]
    if q.get("imei") is not None and not any(d["imei"] == q["imei"] for d in mine):
        if len(mine) >= MAX_DEVICES:
            raise Err(400, "too many devices")
        S["devices"].append({"did": nid(), "uid": u["uid"], "imei": q["imei"], "deviceName": "Android",
                             "deviceModel": "Android", "deviceType": q.get("deviceType") or 1, "lastLoginTime": now()})
    S["tokens"].pop(r.token, None)
    token = secrets.token_hex(16)
    S["tokens"][token] = u["uid"]
    return token


@route("POST", "film-passport/v0.2/device/list")
def device_list(r, q):
    uid = need_user(r)["uid"]
    return [dict(d, isSelf=int(d["imei"] == q.get("imei"))) for d in S["devices"] if d["uid"] == uid]


@route("POST", "film-passport/v0.2/device/removeDevice")
def device_remove(r, q):
    uid = need_user(r)["uid"]
    S["devices"] = [d for d in S["devices"] if not (d["uid"] == uid and str(d["did"]) == str(q.get("did")))]
    return "ok"


def reply_keys(r, uid, category):
    """Replies (category 1) and likes (2) to uid's comments, as read-state keys."""
    return [(category, m["id"], m["uid"]) for m in replies_to(r, uid, category == 2)]


def unread(r, uid):
    reads = S["reads"].setdefault(uid, set())
    return [m for m in S["messages"] if m["id"] not in reads] + \
        [dict(category=k[0]) for c in (1, 2) for k in reply_keys(r, uid, c) if k not in reads]


@route("POST", "film-passport/v0.1/user/getUserProfile")
def user_profile(r, q):
    u = need_user(r)
    devs = [dict(deviceId=d["did"], deviceModel=d["deviceModel"], deviceName=d["deviceName"],
                 deviceType=d["deviceType"], lastLoginTime=d["lastLoginTime"], mobile=u["mobile"])
            for d in S["devices"] if d["uid"] == u["uid"]]
    return dict(profile(r, u), deviceList=devs, userSecrecyConfig=u["secrecy"], vipInfoList=[],
                unreadMessageCount=len(unread(r, u["uid"])))


@route("POST", "film-passport/v0.1/user/updateUserProfile")
def update_profile(r, q):
    u = need_user(r)
    for k in ("nickname", "gender"):
        if q.get(k) is not None:
            u[k] = int(q[k]) if k == "gender" else q[k]
    return r.url("/media/sample.png") if q.get("avatarFile") else None


@route("GET", "film-passport/v0.1/user/getLiteUser")
@route("POST", "film-passport/v0.1/user/getLiteUser")
def lite_user(r, q):
    u = user_by(q.get("uid"))
    p = profile(r, u)
    return dict(p, avatar=p["userImg"], isAttentions=int(user_info(r, u)["watched"]))


@route("POST", "film-passport/v0.1/userSecrecyConfig/setLikeMoviePower",
       "film-passport/v0.1/userSecrecyConfig/setMovieLibraryPower",
       "film-passport/v0.1/userSecrecyConfig/setWatchHistoryPower")
def set_power(r, q):
    key = r.route.rsplit("/set", 1)[1]
    need_user(r)["secrecy"][key[0].lower() + key[1:]] = int(q.get("power"))
    return "ok"


@route("POST", "film-passport/v1.1/user/sendSmsLogoutCode")
def logout_code(r, q):
    u = need_user(r)
    check_captcha(q)
    code = "%06d" % random.randint(0, 999999)
    S["logout_codes"][u["uid"]] = code
    log("SMS code for %s: %s" % (u["mobile"], code))
    return "ok"


@route("POST", "film-passport/v1.1/user/logoutForSms")
def logout(r, q):
    u = need_user(r)
    if S["logout_codes"].get(u["uid"]) != q.get("code"):
        raise Err(400, "wrong code")
    S["users"].remove(u)
    S["tokens"] = {t: i for t, i in S["tokens"].items() if i != u["uid"]}
    S["library"] = [l for l in S["library"] if l["uid"] != u["uid"]]
    S["history"] = {k: v for k, v in S["history"].items() if k[0] != u["uid"]}
    S["follows"] = {f for f in S["follows"] if u["uid"] not in f}
    return "ok"


@route("POST", "film-passport/v0.4/attentions")
def attention(r, q):
    k = (need_user(r)["uid"], int(q.get("fuid")))
    (S["follows"].add if str(q.get("type")) == "1" else S["follows"].discard)(k)
    return "ok"


def fans_rows(r, uid, followed):
    ids = [b if followed else a for (a, b) in sorted(S["follows"]) if (a if followed else b) == int(uid)]
    rows = []
    for i in ids:
        u = user_by(i)
        rows.append({"uid": str(i), "nickname": u["nickname"], "avatar": r.url("/media/sample.png"),
                     "gender": u["gender"], "registerTime": u["registerTime"],
                     "isAttentions": int(user_info(r, u)["watched"]), "isSelf": int(bool(r.user) and r.user["uid"] == i)})
    return rows


@route("POST", "film-passport/v0.4/followedList")
def followed(r, q):
    return page(fans_rows(r, need_user(r)["uid"], True), q)


@route("POST", "film-passport/v0.4/fansList")
def fans(r, q):
    return page(fans_rows(r, need_user(r)["uid"], False), q)


@route("GET", "film-passport/v0.4/othersFollowedList")
@route("POST", "film-passport/v0.4/othersFollowedList")
def others_followed(r, q):
    return page(fans_rows(r, q.get("uid"), True), q)


@route("GET", "film-passport/v0.4/othersFansList")
@route("POST", "film-passport/v0.4/othersFansList")
def others_fans(r, q):
    return page(fans_rows(r, q.get("uid"), False), q)


# ---------------------------------------------------------------- messages
def replies_to(r, uid, likes):
    mine = {c["id"]: c for c in S["comments"] if c["uid"] == uid}
    rows = []
    if likes:
        for (u, cid) in S["thumbs"]:
            if cid in mine and u != uid:
                rows.append((user_by(u), mine[cid], mine[cid]["time"]))
    else:
        for c in S["comments"]:
            p = mine.get(c.get("replyId") or c.get("cid") or c.get("svcParent"))
            if p and c["uid"] != uid:
                rows.append((user_by(c["uid"]), c, c["time"]))
    return [{"id": c["id"], "cid": c.get("cid"), "content": c["content"], "createdTime": t, "uid": u["uid"],
             "nickname": u["nickname"], "userImg": r.url("/media/sample.png"), "title": c.get("title")}
            for (u, c, t) in rows]


@route("POST", "film-passport/v0.4/systemMessage/getSystemMessageCategory")
def message_categories(r, q):
    uid = need_user(r)["uid"]
    un = unread(r, uid)
    return [{"id": i, "unreadCount": len([m for m in un if m["category"] == i])} for i in range(1, 7)]


@route("POST", "film-passport/v0.4/systemMessage/getSystemMessage")
def messages(r, q):
    need_user(r)
    rows = [dict(dict(images=[], androidLink="", ioslink="", linkTargetId=None, redirectCategory=None), **m)
            for m in S["messages"] if str(m["category"]) == str(q.get("categoryId"))]
    return page(rows, q, 20)


@route("POST", "film-passport/v0.4/systemMessage/setSystemMessageReadStatusByCategory")
def message_read(r, q):
    uid = need_user(r)["uid"]
    S["reads"].setdefault(uid, set()).update(m["id"] for m in S["messages"]
                                             if str(m["category"]) == str(q.get("categoryId")))
    if str(q.get("categoryId")) in ("1", "2"):
        S["reads"][uid].update(reply_keys(r, uid, int(q["categoryId"])))
    return "ok"


@route("POST", "film-api/v0.1/comment/replyList")
def reply_list(r, q):
    return page(replies_to(r, need_user(r)["uid"], False), q, 20)


@route("POST", "film-api/v0.1/commentThumbsUpLog/list")
def thumbs_list(r, q):
    return page(replies_to(r, need_user(r)["uid"], True), q, 20)


# ---------------------------------------------------------------- HTTP
class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def url(self, path):
        return "http://%s%s" % (self.headers.get("Host") or self.server.host, path)

    def mp4(self):
        return os.path.join(self.server.media, "sample.mp4")

    def log_message(self, fmt, *a):
        log("%s %s" % (self.command, fmt % a))

    def send(self, status, body, ctype="application/json; charset=utf-8", extra=()):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in extra:
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def serve_media(self, name):
        p = os.path.join(self.server.media, os.path.basename(name))
        if not os.path.isfile(p):
            return self.send(404, b"")
        data = open(p, "rb").read()
        ctype = "video/mp4" if p.endswith(".mp4") else "image/png"
        m = re.match(r"bytes=(\d*)-(\d*)", self.headers.get("Range") or "")
        if not m:
            return self.send(200, data, ctype, [("Accept-Ranges", "bytes")])
        # a ranged cover answers after the video, as from another host: Aria, which fetches a draft's video and cover
        # as one group, starts the group twice when both sub-requests answer at the same instant
        if p.endswith(".png"):
            time.sleep(0.3)
        a, b = m.group(1), m.group(2)
        start = int(a) if a else len(data) - int(b)
        end = int(b) if a and b else len(data) - 1
        if start >= len(data):
            return self.send(416, b"", ctype, [("Content-Range", "bytes */%d" % len(data))])
        end = min(end, len(data) - 1)
        self.send(206, data[start:end + 1], ctype,
                  [("Accept-Ranges", "bytes"), ("Content-Range", "bytes %d-%d/%d" % (start, end, len(data)))])

    def params(self):
        u = urlparse(self.path)
        self.qlist = parse_qs(u.query)
        q = {k: v[0] for k, v in self.qlist.items()}
        n = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(n) if n else b""
        ctype = self.headers.get("Content-Type") or ""
        if body and "json" in ctype:
            j = json.loads(body.decode("utf-8") or "null")
            if isinstance(j, dict):
                q.update(j)
        elif body and "multipart" in ctype:
            msg = BytesParser().parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
            for part in msg.get_payload():
                data = part.get_payload(decode=True)
                name = part.get_param("name", header="content-disposition")
                q[name] = data if part.get_filename() else data.decode("utf-8")
        elif body and "form" in ctype:
            q.update({k: v[0] for k, v in parse_qs(body.decode()).items()})
        return u.path.lstrip("/"), q

    def handle_any(self):
        path, q = self.params()
        if path.startswith("media/"):
            return self.serve_media(path[6:])
        if path.startswith(("h5/", "share/")):  # agreement, event and share pages the app opens in a WebView
            body = "<html><body><h1>%s</h1><p>%s</p></body></html>" % (path.rsplit("/", 1)[-1], self.path)
            return self.send(200, body.encode(), "text/html; charset=utf-8")
        f = ROUTES.get((self.command, path))
        if not f:
            return self.send(404, json.dumps({"code": 404, "msg": "no route " + path, "data": None}).encode())
        self.route = path
        self.token = self.headers.get("token")
        with LOCK:
            uid = S["tokens"].get(self.token)
            self.user = next((u for u in S["users"] if u["uid"] == uid), None)
            try:
                out = {"code": OK, "msg": "success", "data": f(self, q)}
            except Err as e:
                out = {"code": e.code, "msg": e.msg, "data": None}
            except (KeyError, ValueError, TypeError, StopIteration) as e:
                out = {"code": 400, "msg": "bad request: %r" % e, "data": None}
        self.send(200, json.dumps(out, ensure_ascii=False).encode("utf-8"))

    do_GET = do_POST = do_HEAD = handle_any


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=8765)
    a = ap.parse_args()
    seed()
    srv = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    srv.media, srv.host = media(), "127.0.0.1:%d" % a.port
    log("listening on 127.0.0.1:%d" % a.port)
    srv.serve_forever()


if __name__ == "__main__":
    main()
