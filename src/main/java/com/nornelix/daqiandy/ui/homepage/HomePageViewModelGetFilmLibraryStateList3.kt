package com.nornelix.daqiandy.ui.homepage
