package com.ralrilor.app.ui.screens

// Default content type of a device item: none.
public object AudioRouteItemDefaultContentType : Function1<Any?, Nothing?> {
  /**
   * Ignores its argument; every item, null included, gets a null content type.
   */
  public override fun invoke(item: Any?): Nothing? {
    return null
  }
}
