package com.torteren.secondmoveliveproject.bean

/** A server answer: code 0 success, else msg tells why; data already parsed to the caller's type. */
class WrapperBean(@JvmField val code: Int, @JvmField val msg: String?, @JvmField val data: Any?)
