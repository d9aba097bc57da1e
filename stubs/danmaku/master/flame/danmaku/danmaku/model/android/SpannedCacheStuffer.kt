// Stand-in for DanmakuFlameMaster's SpannedCacheStuffer: the cache stuffer for spanned text.
package master.flame.danmaku.danmaku.model.android

open class SpannedCacheStuffer : BaseCacheStuffer()
