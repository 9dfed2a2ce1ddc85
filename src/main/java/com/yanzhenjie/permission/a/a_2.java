/*
 * Declares an empty interface with no methods or constants.
 */
package com.yanzhenjie.permission.a;

public interface a_2 {

}
