package com.ralvilia.app.common; public class UIHelper {}
