package com.nornelix.daqiandy.requestBody

// No caller builds this body yet.
class ShortVideoRecommendBehaviorBody
