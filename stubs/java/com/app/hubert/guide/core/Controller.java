// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves here: the guide being
// shown, handed to OnLayoutInflatedListener (the app uses it as a type only).
package com.app.hubert.guide.core;

public class Controller {
}
