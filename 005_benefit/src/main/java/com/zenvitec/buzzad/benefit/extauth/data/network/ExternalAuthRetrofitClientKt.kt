package com.zenvitec.buzzad.benefit.extauth.data.network
