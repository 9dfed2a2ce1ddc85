/*
 * Declares a final package-private class implementing a_2 with no members.
 */
package com.yanzhenjie.permission.a;

final class b implements a_2 {

}
