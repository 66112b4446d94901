// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity: the app only uses
// it as a list element type.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
}
