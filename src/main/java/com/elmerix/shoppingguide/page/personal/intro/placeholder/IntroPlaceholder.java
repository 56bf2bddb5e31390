/*
 * Empty public class with no fields, methods or behavior.
 */
package com.elmerix.shoppingguide.page.personal.intro.placeholder;

public class IntroPlaceholder {

}
