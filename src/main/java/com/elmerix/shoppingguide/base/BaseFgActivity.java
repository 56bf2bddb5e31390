package com.elmerix.shoppingguide.base;

/**
 * An app screen that hosts fragment pages; the hooks are BaseActivity's.
 */
public abstract class BaseFgActivity extends BaseActivity {
}
