# Sums the n words of array a into s.
	.pos 0
main:	irmovl $n, %ecx
	mrmovl 0(%ecx), %ecx	# %ecx = n
	irmovl $a, %edx		# %edx = &a
	xorl %eax, %eax		# %eax = sum
loop:	andl %ecx, %ecx
	je done			# no words left
	mrmovl 0(%edx), %ebx
	addl %ebx, %eax
	irmovl $4, %esi
	addl %esi, %edx		# next word
	irmovl $1, %esi
	subl %esi, %ecx
	jmp loop
done:	irmovl $s, %ecx
	rmmovl %eax, 0(%ecx)	# s = the sum
	halt
	.pos 0x100
n:	.long 3
a:	.long 2
	.long 4
	.long 6
s:	.long 0
