#!/usr/bin/env bash
# Tests the built sample; run it from the project's folder.
classes=$PWD/target/classes
cd "$(mktemp -d)"
passed=0 failed=0
check() { # FILE EXPIRY PASSWORD STATUS CONDITION
	[ -e $1 ] || echo "<keystore><credential expiry=\"$(date -d $2 +%F)\" key=\"$(openssl genpkey -algorithm ed25519 | openssl pkcs8 -topk8 -v1 PBE-SHA1-3DES -passout pass:$3 -outform DER | base64 -w0)\"/></keystore>" >$1
	java -cp "$classes" sample.AKMSample $1 &>/dev/null
	if [ $? = $4 ] && eval "$5"; then ((passed++)); else ((failed++)); echo "FAILED: $1"; fi
}
check due.xml +5days 'Password1!' 0 'grep -q $(date -d +24months +%F) due-renewed.xml'
check due-renewed.xml - - 0 '[ ! -e due-renewed-renewed.xml ]'
check later.xml +2months 'Password1!' 0 '[ ! -e later-renewed.xml ]'
check other.xml +2months other 1 true
check expired.xml -1day 'Password1!' 2 '[ ! -e expired-renewed.xml ]'
echo "$passed passed, $failed failed"
[ $failed = 0 ]
