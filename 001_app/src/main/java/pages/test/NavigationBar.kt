package pages.test

import h8.e2_2

fun e2_2<*, *>.navigationBar(init : RouterNavigationBar.() -> Unit){
    val component = RouterNavigationBar()
    l3(component, init)
}
