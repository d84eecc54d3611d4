// Stand-in for youth Banner 1.4's Transformer (com.youth.banner): the names of page-turn animations. The stand-in
// Banner turns pages without animation, so the name only stands for the plain turn.
package com.youth.banner;

public class Transformer {
    public static final Class<?> Default = Transformer.class;
}
