package com.nornelix.daqiandy.widgets.player

import cn.jzvd.Jzvd

// Aliyun's player SDK behind JiaoZi's interface is a device-level SDK not rebuilt here: it plays through JZMediaExo.
class JZMediaAliyun(jzvd: Jzvd) : JZMediaExo(jzvd)
